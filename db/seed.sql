-- The seed: one company, one department and one user to log in with (user admin, password admin).
INSERT IGNORE INTO bd_corp (corpid, co_code, co_name) VALUES ('01', '01', '总公司');
INSERT IGNORE INTO bd_dept (deptid, corpid, de_code, de_name, dispname1, dispname2) VALUES ('0101', '01', '01', '设备部', '总公司设备部', '设备部');
INSERT IGNORE INTO bd_user (userid, us_name, us_password, deptid) VALUES ('admin', '管理员', 'admin', '0101');
