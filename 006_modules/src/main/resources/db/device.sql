
-- onlinereport: per-device daily online summary and its interval detail
CREATE TABLE IF NOT EXISTS tb_device_online_log_day (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    mac VARCHAR(64),
    channel_id INT,
    device_type VARCHAR(64),
    device_name VARCHAR(255),
    device_status_type INT,
    shop_id VARCHAR(64),
    dept_id INT,
    dept_name VARCHAR(255),
    create_at DATETIME,
    group_id INT,
    data_date DATE,
    dept_open_time DATETIME,
    dept_close_time DATETIME,
    online_time BIGINT,
    offline_time BIGINT,
    open_time_online_time BIGINT,
    open_time_offline_time BIGINT,
    KEY idx_group_date (group_id, data_date)
);

CREATE TABLE IF NOT EXISTS tb_device_online_log_day_detail (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    detail TEXT,
    device_online_log_day_id INT,
    create_at DATETIME,
    KEY idx_day (device_online_log_day_id)
);

-- reportdevice: daily online state per device, and per month as a string
CREATE TABLE IF NOT EXISTS tb_device_status_record (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    device_id INT,
    online INT,
    record_time DATETIME,
    KEY idx_group_time (group_id, record_time),
    KEY idx_device_time (device_id, record_time)
);

CREATE TABLE IF NOT EXISTS tb_device_status_record_month (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    year INT,
    month INT,
    device_status_id INT,
    online_str TEXT,
    group_id INT,
    KEY idx_device_month (device_status_id, year, month)
);

-- platform, alert, appkey, forshopwebcore, manage: the tables of their entities (comment: entity)
-- ThirdDevice
CREATE TABLE IF NOT EXISTS tb_third_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    main_device_serial VARCHAR(255),
    ipc_serial VARCHAR(255),
    channel_no INT,
    third_type INT,
    dep_id INT,
    third_store_id VARCHAR(255),
    group_id INT,
    channel_name VARCHAR(255),
    del_flag INT,
    app_key VARCHAR(255),
    create_at DATETIME
);

-- DepCallDevice
CREATE TABLE IF NOT EXISTS tb_dep_call_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DiskSmartStatInfo
CREATE TABLE IF NOT EXISTS tb_disk_smart_stat (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(255),
    dept_id INT,
    dept_name VARCHAR(255),
    mac VARCHAR(255),
    device_type VARCHAR(255),
    disk_seq VARCHAR(255),
    disk_type VARCHAR(255),
    disk_capacity VARCHAR(255),
    error_count INT,
    mount_flag VARCHAR(255),
    repartition_sectors VARCHAR(255),
    original_error_rate VARCHAR(255),
    startup_time VARCHAR(255),
    power_on_time VARCHAR(255),
    temperature VARCHAR(255),
    command_timeout VARCHAR(255),
    repartition_count VARCHAR(255),
    mount_count VARCHAR(255),
    time DATETIME
);

-- DeviceGbuiHistory
CREATE TABLE IF NOT EXISTS tb_device_gbui_history (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    mac VARCHAR(255),
    enable INT,
    create_by INT,
    user_name VARCHAR(255),
    remote_ip VARCHAR(255),
    create_at DATETIME
);

-- DeviceLocalLog
CREATE TABLE IF NOT EXISTS tb_device_local_log (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DeviceOfflineDetail
CREATE TABLE IF NOT EXISTS tb_device_offline_detail (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    mac VARCHAR(255),
    dep_id INT,
    group_id INT,
    online_timestamp BIGINT,
    offline_timestamp BIGINT,
    offline_second BIGINT,
    offline_type VARCHAR(255),
    create_time DATETIME
);

-- DevicePreset
CREATE TABLE IF NOT EXISTS tb_device_preset (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id INT,
    preset_num INT,
    create_by INT,
    create_at DATETIME
);

-- DeviceTrusteeship
CREATE TABLE IF NOT EXISTS tb_device_trusteeship (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    target_group_id INT,
    create_by INT,
    create_at DATETIME
);

-- DeviceTrusteeshipLog
CREATE TABLE IF NOT EXISTS tb_device_trusteeship_log (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    target_group_id INT,
    type INT,
    create_by INT,
    create_at DATETIME
);

-- EnterpriseGbClient
CREATE TABLE IF NOT EXISTS tb_enterprise_gb_client (
    id VARCHAR(255) NOT NULL PRIMARY KEY,
    group_id INT,
    name VARCHAR(255)
);

-- GbClientDevice
CREATE TABLE IF NOT EXISTS tb_gb_client_device (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    video_id BIGINT,
    gb_device_id VARCHAR(255),
    cli_id VARCHAR(255),
    device_name VARCHAR(255),
    parent_device_id VARCHAR(255),
    bind_parent_mac VARCHAR(255),
    bind_chn_mac VARCHAR(255),
    bind_chn_id VARCHAR(255),
    bind_platform_type VARCHAR(255),
    bind_platform_ip VARCHAR(255),
    bind_token VARCHAR(255),
    bind_live_datasource VARCHAR(255),
    bind_record_datasource VARCHAR(255),
    group_id INT,
    create_at DATETIME
);

-- Pc8ConfigPicture
CREATE TABLE IF NOT EXISTS tb_pc8_config_picture (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- Pc8DeviceLayout
CREATE TABLE IF NOT EXISTS tb_pc8_device_layout (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- Pc8DeviceLayoutDevice
CREATE TABLE IF NOT EXISTS tb_pc8_device_layout_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    dep_id INT,
    layout_id INT,
    device_status_id INT,
    pic_url VARCHAR(255),
    position_index INT,
    sync_status INT,
    sync_time DATETIME,
    sync_msg VARCHAR(255),
    sync_retry_count INT,
    create_time DATETIME
);

-- SunshineKitchenConfig
CREATE TABLE IF NOT EXISTS tb_sunshine_kitchen_config (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- VoiceBadgeAudioBatch
CREATE TABLE IF NOT EXISTS tb_voice_badge_audio_batch (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    audio_batch_no VARCHAR(255),
    group_id_at_time BIGINT,
    dep_id_at_time BIGINT,
    store_bind_id BIGINT,
    user_bind_relation_id BIGINT,
    device_manage_id BIGINT,
    sn_code VARCHAR(255),
    audio_time DATETIME,
    user_id BIGINT,
    dialog_type VARCHAR(255),
    merge_task_id BIGINT,
    score_task_id BIGINT,
    merge_status INT,
    transcript_status INT,
    score_status INT,
    merged_text VARCHAR(255),
    llm_trace_id VARCHAR(255),
    remark VARCHAR(255),
    deleted_flag INT,
    create_time DATETIME,
    update_time DATETIME
);

-- VoiceBadgeAudioFile
CREATE TABLE IF NOT EXISTS tb_voice_badge_audio_file (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    audio_batch_id BIGINT,
    audio_batch_no VARCHAR(255),
    audio_type VARCHAR(255),
    third_file_name VARCHAR(255),
    third_file_url VARCHAR(255),
    oss_file_url VARCHAR(255),
    file_type VARCHAR(255),
    file_size BIGINT,
    duration_ms BIGINT,
    file_create_time DATETIME,
    upload_time DATETIME,
    pcm_format VARCHAR(255),
    asr_task_id BIGINT,
    asr_status INT,
    llm_trace_id VARCHAR(255),
    remark VARCHAR(255),
    deleted_flag INT,
    create_time DATETIME,
    update_time DATETIME
);

-- VoiceBadgeAudioWaveform
CREATE TABLE IF NOT EXISTS tb_voice_badge_audio_waveform (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    audio_file_id BIGINT,
    point_version VARCHAR(255),
    point_count INT,
    point_format VARCHAR(255),
    bucket_ms INT,
    points_json VARCHAR(255),
    deleted_flag INT,
    create_time DATETIME,
    update_time DATETIME
);

-- VoiceBadgeExternalTask
CREATE TABLE IF NOT EXISTS tb_voice_badge_external_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- VoiceBadgeTranscriptSegment
CREATE TABLE IF NOT EXISTS tb_voice_badge_transcript_segment (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    audio_batch_id BIGINT,
    audio_batch_no VARCHAR(255),
    segment_no INT,
    speaker_tag VARCHAR(255),
    start_ms BIGINT,
    end_ms BIGINT,
    text_content VARCHAR(255),
    category_item_id BIGINT,
    category_code VARCHAR(255),
    category_name VARCHAR(255),
    category_color VARCHAR(255),
    source_summary VARCHAR(255),
    llm_trace_id VARCHAR(255),
    deleted_flag INT,
    create_time DATETIME,
    update_time DATETIME
);

-- VoiceBadgeUserBindRelation
CREATE TABLE IF NOT EXISTS tb_voice_badge_user_bind_relation (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id BIGINT,
    dep_id BIGINT,
    device_status_id BIGINT,
    sn_code VARCHAR(255),
    user_id BIGINT,
    bind_status INT,
    current_flag INT,
    current_bind_unique_key VARCHAR(255),
    bind_start_time DATETIME,
    bind_end_time DATETIME,
    bind_source VARCHAR(255),
    operator_user_id BIGINT,
    remark VARCHAR(255),
    deleted_flag INT,
    create_time DATETIME,
    update_time DATETIME
);
