-- Rows of group 92 (department 92 "Store Z" of the HTTP stand-in's seed) that the exports
-- read; the stand-in's seed holds the matching remote answers. Re-runnable.
DELETE FROM is_device_status WHERE id IN (9201, 9202, 92020, 92022, 92052, 92056, 92062);
DELETE FROM is_devices WHERE id IN (92001, 92002, 92062);
DELETE FROM is_platforms WHERE ID = 9201;
DELETE FROM tb_gb_cascade_platforms WHERE id = 9201;
DELETE FROM tb_disk_status_history WHERE group_id = 92;
DELETE FROM tb_device_storage WHERE serial_number = 'E2A092000062';
DELETE FROM tb_device_tag WHERE id = 9201;
DELETE FROM tb_device_tag_ref WHERE id = 9201;
DELETE FROM tb_ys_device WHERE group_id = 92;

-- platform of the ReID devices: the device stand-in's TCP port
INSERT INTO is_platforms (ID, name, upgrade_server, upgrade_port, is_del, new_dms_flag)
VALUES (9201, 'Platform Z', '127.0.0.1', 18081, 0, 0);

INSERT INTO is_device_status (id, group_id, depId, p_id, platform_id, mac, device_name, device_type, d_type,
                              device_code, thirdpart_dev_id, extend_capacity, real_play_type, is_delete) VALUES
-- NVR (disk type 1) that is also a Dolphin1 passenger-flow device
(92020, 92, 92, NULL, 9201, 'E2A092000020', 'NVR Z', 'Dolphin1-A', 20, NULL, NULL, '00000000000000000000000000000000000000000000000000000000000000010', NULL, 0),
-- gateway (disk type 2), Ezviz device (disk type 3)
(92022, 92, 92, NULL, 9201, 'E2A092000022', 'Gateway Z', 'GW-1', 22, NULL, NULL, NULL, NULL, 0),
(92062, 92, 92, NULL, NULL, 'E2A092000062', 'Ezviz Z', 'CS-C6', 62, NULL, 'E2A092000062', NULL, NULL, 0),
-- PC8 passenger-flow counter
(92052, 92, 92, NULL, 9201, 'E2A092000052', 'PC8 Z', 'PC8-C', 52, NULL, NULL, '00000000000000000000000000000000001', NULL, 0),
-- GB channel of cascade platform 9201, bound to Store Z
(92056, 92, 92, 9201, NULL, NULL, 'Gate Z1', 'GB', 56, '34020000001320009201', NULL, NULL, 1, 0),
-- cameras (device tags)
(9201, 92, 92, NULL, NULL, 'E2A092000001', 'Camera Z1', 'IPC', 1, NULL, NULL, NULL, NULL, 0),
(9202, 92, 92, NULL, NULL, 'E2A092000002', 'Camera Z2', 'IPC', 1, NULL, NULL, NULL, NULL, 0);

-- disk status per day: NVR disks 1 and 2, gateway, Ezviz card
INSERT INTO tb_disk_status_history (device_status_id, group_id, status, disk_index, create_at, dep_id, serial_number, type) VALUES
(92020, 92, 0, 1, '2025-03-01', 92, 'E2A092000020', 1),
(92020, 92, 2, 2, '2025-03-01', 92, 'E2A092000020', 1),
(92020, 92, 0, 1, '2025-03-02', 92, 'E2A092000020', 1),
(92022, 92, 3, 1, '2025-03-01', 92, 'E2A092000022', 2),
(NULL, 92, 1, 1, '2025-03-01', 92, 'E2A092000062', 3);
INSERT INTO tb_device_storage (serial_number, type, total_capacity, free_capacity, dis_status)
VALUES ('E2A092000062', 4, 61440, 20480, 1);

INSERT INTO tb_gb_cascade_platforms (id, group_id, code, name, del_flag)
VALUES (9201, 92, '34020000002000009201', 'Cascade Z', 0);

-- device tags: Camera Z1 tagged, Camera Z2 and Ezviz Z1 in no tag
INSERT INTO is_devices (id, name, deviceinfo_id, group_id, dep_id, is_delete, thirdpart_type, thirdpart_dev_id, channel_id) VALUES
(92001, 'Camera Z1', 9201, 92, 92, 0, NULL, NULL, NULL),
(92002, 'Camera Z2', 9202, 92, 92, 0, NULL, NULL, NULL),
-- Ezviz channel 1 hosted on the platform, in Store Z
(92062, 'Ezviz Z1', 92062, 92, 92, 0, 62, 'E2A092000062', 1);
INSERT INTO tb_device_tag (id, group_id, tag_name, del_flag) VALUES (9201, 92, 'Entrance', 0);
INSERT INTO tb_device_tag_ref (id, tag_id, device_id, del_flag) VALUES (9201, 9201, 92001, 0);

-- Ezviz channels: 1 bound, 2 unbound, 3 not authorized
INSERT INTO tb_ys_device (group_id, device_serial, channel_id, channel_name, authorize_flag, bind_flag, create_at) VALUES
(92, 'E2A092000062', 1, 'Ezviz Z ch1', 1, 1, '2025-03-01 10:00:00'),
(92, 'E2A092000062', 2, 'Ezviz Z ch2', 1, 0, '2025-03-01 10:05:00'),
(92, 'E2A092000062', 3, 'Ezviz Z ch3', 0, 0, '2025-03-01 10:10:00');
