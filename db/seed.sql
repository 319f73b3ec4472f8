-- The seed: one company, one department and one user to log in with (user admin, password admin, stored hashed
-- as LoginAction checks it; the UPDATE hashes a plain admin left by an earlier seed).
INSERT IGNORE INTO bd_corp (corpid, co_code, co_name) VALUES ('01', '01', '总公司');
INSERT IGNORE INTO bd_dept (deptid, corpid, de_code, de_name, dispname1, dispname2) VALUES ('0101', '01', '01', '设备部', '总公司设备部', '设备部');
INSERT IGNORE INTO bd_user (userid, us_name, us_password, deptid) VALUES ('admin', '管理员', 'futvaLUFuOtRFypqcDySvg==$pgiUta8vj9VdANlMV2dCzA==', '0101');
UPDATE bd_user SET us_password = 'futvaLUFuOtRFypqcDySvg==$pgiUta8vj9VdANlMV2dCzA==' WHERE userid = 'admin' AND us_password = 'admin';
-- The equipment statuses the code names by id (1 在用, 2 停用, 3 封存, 4 报废, 8 闲置); lists leave out 4.
INSERT IGNORE INTO sb_bdzttype (zttypeid, zttypecode, zttypename) VALUES (1, '1', '在用'), (2, '2', '停用'), (3, '3', '封存'), (4, '4', '报废'), (8, '8', '闲置');
