-- Rows of group 91 (stores 911 "Store X" and 912 "Store Y" of the HTTP stand-in's seed, whose
-- device table holds 9101 and 9103 online, 9102 offline) that the exports read. Re-runnable.
DELETE FROM is_device_status WHERE id IN (9101, 9102, 9103);
DELETE FROM is_devices WHERE id IN (9101, 9102);
DELETE FROM tb_device_tag WHERE id = 9101;
DELETE FROM tb_device_tag_ref WHERE id IN (9101, 9102);
DELETE FROM device.tb_device_status_record WHERE group_id = 91;
DELETE FROM device.tb_device_online_log_day_detail WHERE device_online_log_day_id IN (9101, 9102, 9103);
DELETE FROM device.tb_device_online_log_day WHERE group_id = 91;
DELETE FROM device.tb_device_offline_detail WHERE group_id = 91;

-- Store X: an NVR and a gateway camera; Store Y: a camera added on 2025-03-02
INSERT INTO is_device_status (id, group_id, depId, mac, channel_id, device_name, device_type, d_type, is_delete, create_time) VALUES
(9101, 91, 911, 'E1A091000001', 0, 'X1 NVR', 'U2S-16CH', 2, 0, '2025-01-01 08:00:00'),
(9102, 91, 911, 'E1A091000002', 0, 'X1 Gateway cam', 'GW-IPC1', 22, 0, '2025-01-01 08:00:00'),
(9103, 91, 912, 'E1A091000003', 0, 'Y1 Camera', 'HDIP-C1', 1, 0, '2025-03-02 09:00:00');

-- device tag "Lobby" on both devices of Store X
INSERT INTO is_devices (id, deviceinfo_id, name, group_id, dep_id, is_delete) VALUES
(9101, 9101, 'X1 NVR', 91, 911, 0), (9102, 9102, 'X1 Gateway cam', 91, 911, 0);
INSERT INTO tb_device_tag (id, group_id, tag_name, del_flag) VALUES (9101, 91, 'Lobby', 0);
INSERT INTO tb_device_tag_ref (id, tag_id, device_id, del_flag) VALUES (9101, 9101, 9101, 0), (9102, 9101, 9102, 0);

-- daily states: the gateway camera was offline on 2025-03-01
INSERT INTO device.tb_device_status_record (group_id, device_id, online, record_time) VALUES
(91, 9101, 1, '2025-03-01 00:00:00'), (91, 9102, 0, '2025-03-01 00:00:00'),
(91, 9101, 1, '2025-03-02 00:00:00'), (91, 9102, 1, '2025-03-02 00:00:00'), (91, 9103, 1, '2025-03-02 00:00:00');

-- daily online logs of 2025-03-01 (the gateway camera has no detail: offline all day)
INSERT INTO device.tb_device_online_log_day (id, group_id, dept_id, dept_name, shop_id, mac, channel_id, device_type, device_name,
                                             data_date, online_time, open_time_online_time, offline_time) VALUES
(9101, 91, 911, 'Store X', 'S911', 'E1A091000001', 0, 'U2S-16CH', 'X1 NVR', '2025-03-01', 80999, 45000, 5400),
(9102, 91, 911, 'Store X', 'S911', 'E1A091000002', 0, 'GW-IPC1', 'X1 Gateway cam', '2025-03-01', 0, 0, 86399);
INSERT INTO device.tb_device_online_log_day_detail (device_online_log_day_id, detail) VALUES
(9101, '00:00:00~08:00:00online, 09:30:00~23:59:59online');

-- offline periods of the gateway camera (dtype 22), in epoch seconds
INSERT INTO device.tb_device_offline_detail (device_status_id, mac, dep_id, group_id, online_timestamp, offline_timestamp, offline_second, offline_type) VALUES
(9102, 'E1A091000002', 911, 91, 1740821400, 1740816000, 5400, 'POWER_FAILURE'),
(9102, 'E1A091000002', 911, 91, 1740902520, 1740902400, 120, 'NETWORK_FAILURE');
