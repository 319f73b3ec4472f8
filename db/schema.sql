-- The MariaDB schema of the program. Every statement may run again on a database that already has it.

-- Users, departments, companies
CREATE TABLE IF NOT EXISTS bd_corp (
  corpid VARCHAR(20) NOT NULL PRIMARY KEY,
  co_code VARCHAR(20) NOT NULL,
  co_name VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS bd_dept (
  deptid VARCHAR(20) NOT NULL PRIMARY KEY,
  corpid VARCHAR(20) NOT NULL,
  de_code VARCHAR(40) NOT NULL,
  de_name VARCHAR(100) NOT NULL,
  FOREIGN KEY (corpid) REFERENCES bd_corp (corpid)
);

CREATE TABLE IF NOT EXISTS bd_user (
  userid VARCHAR(20) NOT NULL PRIMARY KEY,
  us_name VARCHAR(50) NOT NULL,
  us_password VARCHAR(50) NOT NULL,
  deptid VARCHAR(20) NOT NULL,
  FOREIGN KEY (deptid) REFERENCES bd_dept (deptid)
);

-- The companies a user may work on for a function code, besides his own
CREATE TABLE IF NOT EXISTS bd_userqx (
  userid VARCHAR(20) NOT NULL,
  funcid SMALLINT NOT NULL,
  corpid VARCHAR(20) NOT NULL,
  PRIMARY KEY (userid, funcid, corpid),
  FOREIGN KEY (userid) REFERENCES bd_user (userid),
  FOREIGN KEY (corpid) REFERENCES bd_corp (corpid)
);

-- The document id series: the last number given for each prefix
CREATE TABLE IF NOT EXISTS bd_idfactory (
  prefix VARCHAR(10) NOT NULL PRIMARY KEY,
  lastno BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS bd_syslog (
  logid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid VARCHAR(20),
  username VARCHAR(50),
  funcid VARCHAR(20),
  logtext VARCHAR(500),
  ip VARCHAR(50),
  logtime DATETIME
);

-- The last id the database generated for a table, as the code reads it after an insert
DROP FUNCTION IF EXISTS IDENT_CURRENT;
DELIMITER //
CREATE FUNCTION IDENT_CURRENT(tablename VARCHAR(64)) RETURNS DECIMAL(20,0)
  READS SQL DATA
BEGIN
  RETURN (SELECT auto_increment - 1 FROM information_schema.tables
          WHERE table_schema = DATABASE() AND table_name = LOWER(tablename));
END//
DELIMITER ;
