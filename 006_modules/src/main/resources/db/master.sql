
-- reportdisk: disk status per day, storage of third-party devices
CREATE TABLE IF NOT EXISTS tb_disk_status_history (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    group_id INT,
    status INT,
    disk_index INT,
    create_at DATE,
    dep_id INT,
    serial_number VARCHAR(64),
    type INT,
    KEY idx_device (device_status_id, create_at),
    KEY idx_serial (serial_number, dep_id, create_at)
);

CREATE TABLE IF NOT EXISTS tb_device_storage (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    serial_number VARCHAR(64),
    type INT,
    total_capacity BIGINT,
    free_capacity BIGINT,
    dis_status INT,
    KEY idx_serial (serial_number)
);

-- reportlog: devices moved in or out of departments
CREATE TABLE IF NOT EXISTS tb_device_in_or_out_log (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    dep_id INT,
    user_id INT,
    mac VARCHAR(64),
    dtype INT,
    create_at DATETIME,
    KEY idx_group_time (group_id, create_at)
);

-- tagmgr: device tags, their devices, the per-group auto-tag flag
CREATE TABLE IF NOT EXISTS tb_device_tag (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    tag_name VARCHAR(255),
    del_flag INT DEFAULT 0,
    create_id INT,
    create_time DATETIME,
    update_id INT,
    update_time DATETIME,
    KEY idx_group (group_id)
);

CREATE TABLE IF NOT EXISTS tb_device_tag_ref (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    tag_id INT,
    device_id INT,
    del_flag INT DEFAULT 0,
    KEY idx_tag (tag_id),
    KEY idx_device (device_id)
);

CREATE TABLE IF NOT EXISTS tb_device_tag_cnf (
    group_id INT NOT NULL PRIMARY KEY,
    auto_flag INT
);

-- reportvideo: time of day at which a group's video records are synced
CREATE TABLE IF NOT EXISTS tb_video_record_runner_time (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    runner_time VARCHAR(8),
    KEY idx_group (group_id)
);

-- thirdmgr: channels of hosted Ezviz devices
CREATE TABLE IF NOT EXISTS tb_ys_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    device_serial VARCHAR(64),
    channel_id INT,
    channel_name VARCHAR(255),
    authorize_flag INT,
    bind_flag INT,
    create_at DATETIME,
    KEY idx_group (group_id, device_serial)
);

-- platform, alert, appkey, forshopwebcore, manage: the tables of their entities (comment: entity)
-- DBTableId
CREATE TABLE IF NOT EXISTS tb_db_table_id (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    create_time DATETIME
);

-- DeviceAlert, DeviceAlertForShopWebCore
CREATE TABLE IF NOT EXISTS tb_device_alert (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    dep_id INT,
    alert_type INT,
    is_handled INT,
    attach_id INT,
    i18n_key VARCHAR(255),
    i18n_param VARCHAR(255),
    alert_time DATETIME,
    create_time DATETIME
);

-- DeviceAlertConfigTask
CREATE TABLE IF NOT EXISTS tb_device_alert_config_task (
    device_status_id INT NOT NULL PRIMARY KEY,
    config_ver BIGINT,
    apply_config_ver BIGINT,
    apply_desc VARCHAR(255),
    video_config_ver BIGINT,
    video_apply_config_ver BIGINT,
    video_apply_desc VARCHAR(255),
    reid_config_ver1 BIGINT,
    reid_apply_config_ver1 BIGINT,
    reid_apply_desc1 VARCHAR(255),
    reid_config_ver2 BIGINT,
    reid_apply_config_ver2 BIGINT,
    reid_apply_desc2 VARCHAR(255),
    reid_config_ver3 BIGINT,
    reid_apply_config_ver3 BIGINT,
    reid_apply_desc3 VARCHAR(255)
);

-- DeviceAlertConfigView
CREATE TABLE IF NOT EXISTS tb_device_alert_config_view (
    id BIGINT NOT NULL PRIMARY KEY,
    config_view_json VARCHAR(255)
);

-- DeviceAlertStatusDetail
CREATE TABLE IF NOT EXISTS tb_device_alert_status_detail (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_status_id INT,
    motion_detect INT,
    job_vacancy INT,
    IO INT,
    off_line_alarm_status INT,
    group_id INT,
    start_time_str VARCHAR(255),
    end_time_str VARCHAR(255),
    business_time_inherit INT,
    disk_on_off INT,
    disk_push_mail INT,
    sd_business_time_inherit INT,
    sd_on_off INT,
    sd_push_mail INT,
    disk_dept_mail INT,
    disk_user_mail INT,
    offline_dept_mail INT,
    offline_user_mail INT
);

-- DeviceAlertUser
CREATE TABLE IF NOT EXISTS tb_device_alert_user (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id INT,
    alert_type INT,
    user_id INT,
    communicate_type VARCHAR(255)
);

-- DeviceDelayAlarm
CREATE TABLE IF NOT EXISTS tb_device_delay_alarm (
    device_id INT NOT NULL PRIMARY KEY,
    offline_delay_id BIGINT,
    sd_delay_id BIGINT
);

-- OfflineDeviceRule
CREATE TABLE IF NOT EXISTS tb_offline_device_rule (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id INT,
    time_min INT
);

-- OfflineDeviceTask
CREATE TABLE IF NOT EXISTS is_offline_device_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id INT,
    offline_time DATETIME,
    wait_time_min INT,
    trigger_time DATETIME,
    rule_id INT,
    retry INT
);

-- OfflineDeviceUser
CREATE TABLE IF NOT EXISTS tb_offline_device_user (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    rule_id INT,
    user_id INT
);

-- ModuleThirdAppIdSecret
CREATE TABLE IF NOT EXISTS tb_module_third_app_id_secret (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    app_key VARCHAR(255),
    app_secret VARCHAR(255),
    key_type INT,
    remark VARCHAR(255),
    del_flag INT,
    create_by INT,
    create_time DATETIME
);

-- DeviceStatusForShopWebCore, DeviceStatus
CREATE TABLE IF NOT EXISTS is_device_status (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    mac VARCHAR(255),
    device_type VARCHAR(255),
    is_passenger_flow INT,
    is_delete INT,
    group_id INT,
    depId INT,
    p_id INT,
    platform_id INT,
    channel_id INT,
    device_name VARCHAR(255),
    d_type INT,
    device_code VARCHAR(255),
    device_ip VARCHAR(255),
    thirdpart_dev_id VARCHAR(255),
    thirdpart_type INT,
    version VARCHAR(255),
    capability VARCHAR(255),
    extend_capacity VARCHAR(255),
    online INT,
    is_gb_device INT,
    is_hotspot INT,
    real_play_type INT,
    warning_open INT,
    is_offline_alert_enable INT,
    push_email INT,
    business_time_inherit INT,
    start_time_str VARCHAR(255),
    end_time_str VARCHAR(255),
    create_time DATETIME
);

-- DevicesForShopWebCore, Devices
CREATE TABLE IF NOT EXISTS is_devices (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    deviceinfo_id INT,
    name VARCHAR(255),
    puid VARCHAR(255),
    dtype INT,
    channel_id INT,
    slave_channel_id INT,
    platform_id INT,
    isDistributed VARCHAR(255),
    group_id INT,
    create_time DATETIME,
    latitude FLOAT,
    longitude FLOAT,
    location_desc VARCHAR(255),
    passwd VARCHAR(255),
    view_count INT,
    ptz_starttime DATETIME,
    ptz_endtime DATETIME,
    phone VARCHAR(255),
    ptz_status INT,
    dep_id INT,
    positionx FLOAT,
    positiony FLOAT,
    url_index INT,
    height INT,
    width INT,
    is_canptz INT,
    audio_enable INT,
    area_id INT,
    is_slave INT,
    views INT,
    is_delete INT,
    thirdpart_type INT,
    thirdpart_dev_id VARCHAR(255),
    ptz_wait INT,
    sync_time DATETIME,
    is_real_time_video INT,
    is_history_video INT,
    is_video_download INT,
    is_screenshot INT,
    is_remote_upgrade INT,
    is_zoom INT,
    is_preset_position INT,
    url VARCHAR(255),
    url_sync_time DATETIME,
    thumb_url VARCHAR(255),
    audio_call_enable INT,
    main_ipc INT,
    ptz_watch_open_fail_cause VARCHAR(255),
    ptz_watch_open_time DATETIME,
    ptz_watch_open_status INT,
    yzs_dep_out_ipc_flag INT,
    show_pf_area_flag INT
);

-- FaceDevices
CREATE TABLE IF NOT EXISTS tb_face_devices (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- GroupConfig
CREATE TABLE IF NOT EXISTS tb_group_config (
    group_id INT NOT NULL PRIMARY KEY,
    send_mail_per_day INT,
    update_time DATETIME
);

-- GroupGprsLicenses
CREATE TABLE IF NOT EXISTS tb_group_gprs_licenses (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    token VARCHAR(255),
    licenses_id INT,
    type INT,
    group_name VARCHAR(255),
    enterprise_id INT,
    max_capacity BIGINT,
    max_channel INT,
    max_bandwidth INT,
    status INT,
    count INT,
    more_group INT,
    update_time DATETIME
);

-- GroupOrgGprsLicenses
CREATE TABLE IF NOT EXISTS tb_group_org_gprs_licenses (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id BIGINT,
    org_type INT,
    org_id INT
);

-- GroupShopTokenGprs
CREATE TABLE IF NOT EXISTS tb_group_shop_token_gprs (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- LocalDayChannelInfoEs
CREATE TABLE IF NOT EXISTS local_summary_day_channel_info_es (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    license_token VARCHAR(255),
    mac VARCHAR(255),
    count_date VARCHAR(255),
    channel_sum BIGINT,
    flow BIGINT,
    channel_success BIGINT,
    channel_fail BIGINT,
    record_time DATETIME,
    calls_num BIGINT,
    hours_flow VARCHAR(255)
);

-- LocalDayChannelInfoEsSum
CREATE TABLE IF NOT EXISTS local_summary_day_channel_info_es_sum (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    license_token VARCHAR(255),
    count_date VARCHAR(255),
    channel_sum BIGINT,
    flow BIGINT,
    channel_success BIGINT,
    channel_fail BIGINT,
    record_time DATETIME,
    calls_num BIGINT,
    hours_flow VARCHAR(255)
);

-- LocalDayGbChannelInfoEs
CREATE TABLE IF NOT EXISTS local_summary_day_gb_channel_info_es (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    license_token VARCHAR(255),
    deviceid VARCHAR(255),
    count_date VARCHAR(255),
    channel_sum BIGINT,
    flow BIGINT,
    channel_success BIGINT,
    channel_fail BIGINT,
    record_time DATETIME,
    calls_num BIGINT,
    hours_flow VARCHAR(255)
);

-- AppProduct
CREATE TABLE IF NOT EXISTS tb_app_product (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DeviceStatusShare
CREATE TABLE IF NOT EXISTS is_device_status_share (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DeviceUpdatePlan
CREATE TABLE IF NOT EXISTS tb_device_update_plan (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DeviceUpdateTask
CREATE TABLE IF NOT EXISTS tb_device_update_task (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- DeviceUpdateTaskDetail
CREATE TABLE IF NOT EXISTS tb_device_update_task_detail (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- GbCascadePlatforms
CREATE TABLE IF NOT EXISTS tb_gb_cascade_platforms (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    group_id INT,
    code VARCHAR(255),
    name VARCHAR(255),
    del_flag INT
);

-- LocationDeviceCount
CREATE TABLE IF NOT EXISTS tb_location_device_count (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    total_num INT,
    total_online_num INT,
    pc_num INT,
    pc_online_num INT,
    xd_num INT,
    xd_online_num INT,
    location VARCHAR(255),
    data_date DATE,
    data_hour INT,
    create_at DATETIME
);

-- MediaServerConfig
CREATE TABLE IF NOT EXISTS is_media_server_config (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    replay_address VARCHAR(255),
    replay_port INT,
    download_address VARCHAR(255),
    download_port VARCHAR(255),
    is_default INT,
    bp_download_address VARCHAR(255),
    bp_download_port INT
);

-- Platforms
CREATE TABLE IF NOT EXISTS is_platforms (
    ID INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    server VARCHAR(255),
    port INT,
    username VARCHAR(255),
    cmuno VARCHAR(255),
    password VARCHAR(255),
    in_server VARCHAR(255),
    out_server VARCHAR(255),
    reg_server VARCHAR(255),
    reg_port INT,
    upgrade_server VARCHAR(255),
    upgrade_port INT,
    hls_server VARCHAR(255),
    hls_port INT,
    default_platform INT,
    in_nat INT,
    is_del INT,
    warning_online_rate DOUBLE,
    audio_server VARCHAR(255),
    audio_port INT,
    tls_domain VARCHAR(255),
    tls_port INT,
    flv_server VARCHAR(255),
    flv_port INT,
    new_cu_flag INT,
    new_dms_flag INT,
    platforms_type INT,
    video_https_proxy_domain_name VARCHAR(255)
);

-- PlatformsGb
CREATE TABLE IF NOT EXISTS is_platforms_gb (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- SunshineKitchenDevice
CREATE TABLE IF NOT EXISTS tb_sunshine_kitchen_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
);

-- UserUnauthedDevice
CREATE TABLE IF NOT EXISTS tb_user_unauthed_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    dep_id INT,
    device_id INT
);

-- Version
CREATE TABLE IF NOT EXISTS is_version (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_type VARCHAR(255),
    group_id INT,
    category INT,
    create_time DATETIME
);
