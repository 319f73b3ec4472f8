-- The seed: one company, one department and one user to log in with (user admin, password admin).
INSERT IGNORE INTO bd_corp (corpid, co_code, co_name) VALUES ('01', '01', '总公司');
INSERT IGNORE INTO bd_dept (deptid, corpid, de_code, de_name, dispname1, dispname2) VALUES ('0101', '01', '01', '设备部', '总公司设备部', '设备部');
INSERT IGNORE INTO bd_user (userid, us_name, us_password, deptid) VALUES ('admin', '管理员', 'admin', '0101');
-- The equipment states the code sets by id (SbMoveHAction's audit, the ledger's lists): 1 in use, 2 stopped, 3 sealed,
-- 4 scrapped, 8 idle.
INSERT IGNORE INTO sb_bdzttype (zttypeid, zttypecode, zttypename) VALUES (1, '1', '在用'), (2, '2', '停用'), (3, '3', '封存'), (4, '4', '报废'), (8, '8', '闲置');
