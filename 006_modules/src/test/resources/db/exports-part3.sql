-- Rows of group 93 (department 9301 "Store E3" and enterprise 93 of the HTTP stand-in's seed)
-- that the exports read; the stand-in's seed holds the matching remote answers and
-- device states. Re-runnable.
DELETE FROM is_device_status WHERE id BETWEEN 93000 AND 93099;
DELETE FROM is_devices WHERE id BETWEEN 93000 AND 93099;
DELETE FROM is_platforms WHERE ID = 9301;
DELETE FROM tb_group_gprs_licenses WHERE id IN (9301, 9302);
DELETE FROM local_summary_day_channel_info_es_sum WHERE license_token IN ('e3-token', 'e3-token-2');

-- platform of the devices: the device stand-in behind the DMS2 proxy (new_dms_flag 1)
INSERT INTO is_platforms (ID, name, upgrade_server, upgrade_port, is_del, new_dms_flag)
VALUES (9301, 'Platform E3', '127.0.0.1', 18081, 0, 1);

INSERT INTO is_device_status (id, group_id, depId, p_id, platform_id, channel_id, mac, device_name, device_type, d_type,
                              extend_capacity, is_delete) VALUES
-- video configuration: an NVR and its two cameras
(93010, 93, 9301, NULL, 9301, NULL, 'E3E3E3000010', 'E3VC NVR', 'NVR-E3', 20, NULL, 0),
(93011, 93, 9301, 93010, 9301, 1, 'E3E3E3000011', 'E3VC Cam 1', 'IPC-E3', 1, NULL, 0),
(93012, 93, 9301, 93010, 9301, 2, 'E3E3E3000012', 'E3VC Cam 2', 'IPC-E3', 1, NULL, 0),
-- timed recording: NVRs (d_type 22) able to keep a recording schedule (extend_capacity bit 78)
(93020, 93, 9301, NULL, 9301, NULL, 'E3E3E3000020', 'E3TV NVR 1', 'NVR-T', 22,
 '00000000000000000000000000000000000000000000000000000000000000000000000000000010', 0),
(93021, 93, 9301, NULL, 9301, NULL, 'E3E3E3000021', 'E3TV NVR 2', 'NVR-T', 22,
 '00000000000000000000000000000000000000000000000000000000000000000000000000000010', 0),
(93022, 93, 9301, NULL, 9301, NULL, 'E3E3E3000022', 'E3TV NVR 3', 'NVR-T', 22,
 '00000000000000000000000000000000000000000000000000000000000000000000000000000010', 0),
-- video record days: an NVR and its two cameras (documents in device-video-record)
(93030, 93, 9301, NULL, NULL, NULL, 'E3E3E3000030', 'E3VR NVR', 'NVR-8', 20, NULL, 0),
(93031, 93, 9301, 93030, NULL, 1, 'E3E3E3000031', 'E3VR Cam 1', 'IPC-8', 1, NULL, 0),
(93032, 93, 9301, 93030, NULL, 2, 'E3E3E3000032', 'E3VR Cam 2', 'IPC-8', 1, NULL, 0);

-- video channels of the two configured cameras
INSERT INTO is_devices (id, deviceinfo_id, name, group_id, is_delete) VALUES
(93011, 93011, 'E3VC Cam 1', 93, 0),
(93012, 93012, 'E3VC Cam 2', 93, 0);

-- traffic licence groups of enterprise 93 (MMS licences 9301, 9302) and their daily flow
INSERT INTO tb_group_gprs_licenses (id, token, licenses_id, type, group_name, enterprise_id, max_capacity, max_channel,
                                    max_bandwidth, status, count, more_group) VALUES
(9301, 'e3-token', 9301, 1, '默认分组', 93, 107374182400, 16, 100, 1, 0, 0),
(9302, 'e3-token-2', 9302, 2, '电视墙', 93, 53687091200, 8, 50, 1, 0, 0);
INSERT INTO local_summary_day_channel_info_es_sum (license_token, count_date, flow) VALUES
('e3-token', '2025-01-05', 1073741824),
('e3-token', '2025-01-20', 1073741824),
('e3-token-2', '2025-01-10', 536870912),
('e3-token', '2025-02-01', 1073741824);
