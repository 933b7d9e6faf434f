-- platform, alert, appkey, forshopwebcore, manage: the tables of their entities (comment: entity)
-- DayChannelInfoEs
CREATE TABLE IF NOT EXISTS summary_day_channel_info_es (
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

-- DayGbChannelInfoEs
CREATE TABLE IF NOT EXISTS summary_day_gb_channel_info_es (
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
