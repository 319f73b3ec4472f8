-- The MariaDB schema of the program. Every statement may run again on a database that already has it.

-- Users, departments, companies
CREATE TABLE IF NOT EXISTS bd_corp (
  corpid VARCHAR(20) NOT NULL PRIMARY KEY,
  co_code VARCHAR(20) NOT NULL,
  co_name VARCHAR(100) NOT NULL,
  co_end INT NOT NULL DEFAULT 1,
  co_level INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS bd_dept (
  deptid VARCHAR(20) NOT NULL PRIMARY KEY,
  corpid VARCHAR(20) NOT NULL,
  de_code VARCHAR(40) NOT NULL,
  de_name VARCHAR(100) NOT NULL,
  dispname1 VARCHAR(200),
  dispname2 VARCHAR(200),
  de_end INT NOT NULL DEFAULT 1,
  de_level INT NOT NULL DEFAULT 1,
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

-- Code tables and spare parts
-- Code tables (sb_bd*), spare parts (sb_bj*: classes, parts, stock plans, in/out documents), the parts each piece
-- of equipment needs (sb_sbbjmx) and suppliers (sb_supplier). Every statement may run again on a database that
-- already has it.

-- Tree code tables: a child's code is its parent's code plus two characters; *end is 1 on a leaf, *level the depth
CREATE TABLE IF NOT EXISTS sb_bdabc (
  abcid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  abccode VARCHAR(50),
  abcname VARCHAR(100),
  abcend INT DEFAULT 0,
  abclevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bddevicetype (
  devicetypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  devicecode VARCHAR(50),
  devicename VARCHAR(100),
  deviceend INT DEFAULT 0,
  devicelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bddjfl (
  djflid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  djflcode VARCHAR(50),
  djflname VARCHAR(100),
  djflend INT DEFAULT 0,
  djfllevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdgztype (
  gztypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  gztypecode VARCHAR(50),
  gztypename VARCHAR(100),
  gztypeend INT DEFAULT 0,
  gztypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdgzyytype (
  gzyytypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  gzyytypecode VARCHAR(50),
  gzyytypename VARCHAR(100),
  gzyytypeend INT DEFAULT 0,
  gzyytypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdjytype (
  jytypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  jytypecode VARCHAR(50),
  jytypename VARCHAR(100),
  jytypeend INT DEFAULT 0,
  jytypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdsghgtype (
  sghgtypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sghgtypecode VARCHAR(50),
  sghgtypename VARCHAR(100),
  sghgtypeend INT DEFAULT 0,
  sghgtypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdsgtype (
  sgtypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sgtypecode VARCHAR(50),
  sgtypename VARCHAR(100),
  sgtypeend INT DEFAULT 0,
  sgtypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdsgyytype (
  sgyytypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sgyytypecode VARCHAR(50),
  sgyytypename VARCHAR(100),
  sgyytypeend INT DEFAULT 0,
  sgyytypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdshcdtype (
  shcdtypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  shcdtypecode VARCHAR(50),
  shcdtypename VARCHAR(100),
  shcdtypeend INT DEFAULT 0,
  shcdtypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdtzsbtype (
  tzsbtypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  tzsbtypecode VARCHAR(50),
  tzsbtypename VARCHAR(100),
  tzsbtypeend INT DEFAULT 0,
  tzsbtypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdxjtype (
  xjtypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  xjtypecode VARCHAR(50),
  xjtypename VARCHAR(100),
  xjtypeend INT DEFAULT 0,
  xjtypelevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdzcfl (
  zcflid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  zcflcode VARCHAR(50),
  zcflname VARCHAR(100),
  zcflend INT DEFAULT 0,
  zcfllevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdzn (
  znid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  zncode VARCHAR(50),
  znname VARCHAR(100),
  znend INT DEFAULT 0,
  znlevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

-- Units (装置) of a company. settypecode has no entity property: the per-department statistics of
-- SbsbtzDAO read it as the column heading code (pksettype is the code the program writes).
CREATE TABLE IF NOT EXISTS sb_bdsettype (
  settypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  pksettype VARCHAR(50),
  settypecode VARCHAR(50) AS (pksettype) VIRTUAL,
  settypename VARCHAR(100),
  setend INT DEFAULT 0,
  setlevel INT DEFAULT 0,
  corpid VARCHAR(20),
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

-- Flat code tables
CREATE TABLE IF NOT EXISTS sb_bdfiletype (
  filetypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  filetypecode VARCHAR(50),
  filetypename VARCHAR(100),
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdtzlx (
  tzlxid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  tzlxcode VARCHAR(50),
  tzlxname VARCHAR(100),
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bdstructype (
  structypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  structypecode VARCHAR(50),
  structypename VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS sb_bdzttype (
  zttypeid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  zttypecode VARCHAR(50),
  zttypename VARCHAR(100)
);

-- Suppliers; an empty corpid is shared by all companies
CREATE TABLE IF NOT EXISTS sb_supplier (
  supplierid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sucode VARCHAR(50),
  suname VARCHAR(200),
  suaddr VARCHAR(200),
  sufr VARCHAR(50),
  sulxr VARCHAR(50),
  suphone VARCHAR(50),
  susms VARCHAR(50),
  supost VARCHAR(50),
  sujyfw VARCHAR(500),
  corpid VARCHAR(20) DEFAULT ''
);

-- Spare-part classes (tree, like the code tables) and parts; an empty corpid is shared by all companies
CREATE TABLE IF NOT EXISTS sb_bjclass (
  bjclassid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  classcode VARCHAR(50),
  classname VARCHAR(100),
  classend INT DEFAULT 0,
  classlevel INT DEFAULT 0,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bjdoc (
  bjdocid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bjcode VARCHAR(50),
  bjname VARCHAR(200),
  bjgg VARCHAR(200),
  bjcz VARCHAR(100),
  bjxh VARCHAR(200),
  bjth VARCHAR(100),
  bjjldw VARCHAR(50),
  ncid VARCHAR(50),
  nccode VARCHAR(50),
  ncname VARCHAR(200),
  ncggxh VARCHAR(200),
  bjdj DOUBLE DEFAULT 0,
  corpid VARCHAR(20) DEFAULT '',
  bjzq INT DEFAULT 0,
  bjclassid INT,
  supplierid INT
);

-- Stock limits per department (cj) and per company (dw). maxsl/minsl are DECIMAL: the stock warnings of
-- BjDocDAO read max(maxsl), max(minsl) from native SQL as BigDecimal.
CREATE TABLE IF NOT EXISTS sb_bjplancj (
  bjplancjid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bjdocid INT,
  deptid VARCHAR(20),
  maxsl DECIMAL(18,4) NOT NULL DEFAULT 0,
  minsl DECIMAL(18,4) NOT NULL DEFAULT 0,
  plandj DOUBLE NOT NULL DEFAULT 0,
  maxje DOUBLE NOT NULL DEFAULT 0,
  minje DOUBLE NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_bjplandw (
  bjplandwid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bjdocid INT,
  corpid VARCHAR(20),
  maxsl DECIMAL(18,4) NOT NULL DEFAULT 0,
  minsl DECIMAL(18,4) NOT NULL DEFAULT 0,
  plandj DOUBLE NOT NULL DEFAULT 0,
  maxje DOUBLE NOT NULL DEFAULT 0,
  minje DOUBLE NOT NULL DEFAULT 0
);

-- Spare-part in/out documents: crktype 1 opening stock, 2 in, 3 out.
-- The quantities are DECIMAL: BjDocDAO reads their sums from native SQL as BigDecimal.
CREATE TABLE IF NOT EXISTS sb_bjcrk_h (
  bjcrkhid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  crknum VARCHAR(50),
  crkdate DATETIME,
  crknote VARCHAR(500),
  deptid VARCHAR(20),
  userid VARCHAR(20),
  crktype INT DEFAULT 0,
  crkshflag INT DEFAULT 0,
  crkshdate DATETIME,
  crkshr VARCHAR(50),
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_bjcrk_b (
  bjcrkbid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bjcrkhid INT,
  bjdocid INT,
  bjqcsl DECIMAL(18,4) NOT NULL DEFAULT 0,
  bjrksl DECIMAL(18,4) NOT NULL DEFAULT 0,
  bjcksl DECIMAL(18,4) NOT NULL DEFAULT 0,
  bjnote VARCHAR(500),
  nrow INT DEFAULT 0,
  ts DATETIME
);

-- The spare parts a piece of equipment needs (bzbjs: the standard count); SbBjmxManagerImpl inserts rows
-- with native SQL giving only sbtzid and bjdocid
CREATE TABLE IF NOT EXISTS sb_sbbjmx (
  sbbjmxid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sbtzid INT,
  bjdocid INT,
  bzbjs INT DEFAULT 0
);

-- Equipment ledger, transfers, fault records, investment
-- The equipment ledger (sb_sbtz) with its attachments, sub-items, change notes, transfers and fault records,
-- and the investment plans and projects. Every statement may run again on a database that already has them.
-- Integer ids are generated by the database; string ids are assigned by the code (IdFactory).

-- Equipment ledger (Sbsbtz). The code-table links are INT ids of sb_bd* tables and stay NULL when not set.
-- tzyz is DECIMAL because SbsbtzDAO casts sums of it to BigDecimal.
CREATE TABLE IF NOT EXISTS sb_sbtz (
  sbtzid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  tzcode VARCHAR(50),
  tzname VARCHAR(200),
  tzggxh VARCHAR(200),
  tznc VARCHAR(50),
  tzzckh VARCHAR(50),
  tzsbwh VARCHAR(100),
  tzsbth VARCHAR(100),
  tzsl INT DEFAULT 0,
  tzdw VARCHAR(50),
  tzyz DECIMAL(18,4) DEFAULT 0,
  tzzccj VARCHAR(200),
  tzccbh VARCHAR(100),
  tzzscs VARCHAR(200),
  tzghdw VARCHAR(200),
  tzccrq DATETIME,
  tzgzrq DATETIME,
  tzazrq DATETIME,
  tzqyrq DATETIME,
  tzazdd VARCHAR(200),
  tzabc VARCHAR(100),
  tzdz VARCHAR(200),
  tzsbyt VARCHAR(200),
  tzcz VARCHAR(100),
  tzbz VARCHAR(500),
  tzzsbbz VARCHAR(10),
  tzscsbbz VARCHAR(10),
  tzbfbz VARCHAR(10),
  tzgjsbbz VARCHAR(10),
  tzwhsbbz VARCHAR(10),
  tzlrsj DATETIME,
  tzshr VARCHAR(50),
  tzshsj DATETIME,
  userid VARCHAR(20),
  deptid VARCHAR(20),
  settypeid INT,
  devicetypeid INT,
  zcflid INT,
  djflid INT,
  znid INT,
  abcid INT,
  tzsbtypeid INT,
  zttypeid INT,
  structypeid INT,
  KEY (tzcode),
  KEY (deptid)
);

-- Document attachments of a ledger item (Sbwdfj)
CREATE TABLE IF NOT EXISTS sb_wdfj (
  wdfjid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sbtzid INT,
  filetypeid INT,
  nrow INT DEFAULT 0,
  KEY (sbtzid)
);

-- Auxiliary equipment of a ledger item (SbFzsbtz)
CREATE TABLE IF NOT EXISTS sb_fzsbtz (
  fzsbtzid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sbtzid INT,
  tzcode VARCHAR(50),
  tzzckh VARCHAR(50),
  tzname VARCHAR(200),
  tzggxh VARCHAR(200),
  tzsl INT DEFAULT 0,
  tzdw VARCHAR(50),
  tzzccj VARCHAR(200),
  tzyz DOUBLE NOT NULL DEFAULT 0,
  tzccrq DATETIME,
  tzccbh VARCHAR(100),
  tzgzrq DATETIME,
  tzazrq DATETIME,
  tzqyrq DATETIME,
  tzazdd VARCHAR(200),
  tzsbwh VARCHAR(100),
  tzsbyt VARCHAR(200),
  tzzscs VARCHAR(200),
  tznc VARCHAR(50),
  tzcz VARCHAR(100),
  tzdz VARCHAR(200),
  tzbz VARCHAR(500),
  tzghdw VARCHAR(200),
  tzsbth VARCHAR(100),
  KEY (sbtzid)
);

-- Change notes of a ledger item (SbSbbgnote)
CREATE TABLE IF NOT EXISTS sb_sbbgnote (
  bgid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sbtzid INT,
  bgdate DATETIME,
  bgold VARCHAR(1000),
  bgnew VARCHAR(1000),
  bgoper VARCHAR(50),
  bgip VARCHAR(50),
  bgtype INT DEFAULT 0,
  KEY (sbtzid)
);

-- Transfer documents (SbSbmoveH), their equipment lines (SbSbmoveB) and attachments (SbSbmoveFj).
CREATE TABLE IF NOT EXISTS sb_sbmove_h (
  mhid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid VARCHAR(20),
  deptid VARCHAR(20),
  mhdate DATETIME,
  mhnum VARCHAR(50),
  mhshr VARCHAR(50),
  mhshdate DATETIME,
  mhshflag SMALLINT NOT NULL DEFAULT 0,
  mhqrr VARCHAR(50),
  mhqrdate DATETIME,
  mhqrflag SMALLINT NOT NULL DEFAULT 0,
  mhbdyy VARCHAR(500),
  mhdjlx SMALLINT NOT NULL DEFAULT 0,
  mhnewcorpid VARCHAR(20),
  mholdcorpid VARCHAR(20),
  mhnewcorpname VARCHAR(100),
  mholdcorpname VARCHAR(100),
  ts DATETIME
);

CREATE TABLE IF NOT EXISTS sb_sbmove_b (
  mbid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mhid INT,
  sbtzid INT,
  mholddeptid VARCHAR(20),
  mholdazdd VARCHAR(200),
  mhnewdeptid VARCHAR(20),
  mhnewazdd VARCHAR(200),
  mhnewdeptname VARCHAR(100),
  mholddeptname VARCHAR(100),
  mhnewzttypeid INT,
  mholdzttypeid INT,
  mhljzj DOUBLE NOT NULL DEFAULT 0,
  mhjz DOUBLE NOT NULL DEFAULT 0,
  mhbz VARCHAR(500),
  ts DATETIME,
  KEY (mhid),
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_sbmove_fj (
  mfjid INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mhid INT,
  nrow SMALLINT NOT NULL DEFAULT 0,
  fjname VARCHAR(200),
  fjpath VARCHAR(500),
  fjsize INT DEFAULT 0,
  ts DATETIME,
  KEY (mhid)
);

-- Fault records (SbGzjl)
CREATE TABLE IF NOT EXISTS sb_gzjl (
  gzjlid VARCHAR(30) NOT NULL PRIMARY KEY,
  gzjlnum VARCHAR(50),
  sbtzid INT,
  userid VARCHAR(20),
  gzjlfsrq DATETIME,
  gzjlpcrq DATETIME,
  gzjlgzbw VARCHAR(200),
  gztypeid INT,
  gzyytypeid INT,
  shcdtypeid INT,
  sghgtypeid INT,
  gzjltjts DOUBLE DEFAULT 0,
  gzjltjss DOUBLE DEFAULT 0,
  gzjlwxgs DOUBLE DEFAULT 0,
  gzjlwxfy DOUBLE DEFAULT 0,
  gzjlgzss DOUBLE DEFAULT 0,
  gzjlgzzr VARCHAR(200),
  gzjljg VARCHAR(500),
  gzjlyyfx VARCHAR(500),
  gzjlyfcs VARCHAR(500),
  flag INT DEFAULT 0,
  ts DATETIME,
  KEY (sbtzid)
);

-- Investment plans (SbTzjhH) and their executed amounts (SbTzjhZx)
CREATE TABLE IF NOT EXISTS sb_tzjh_h (
  tzjhhid VARCHAR(30) NOT NULL PRIMARY KEY,
  deptid VARCHAR(20),
  xm_name VARCHAR(200),
  tzlxid INT,
  xm_tzys DOUBLE NOT NULL DEFAULT 0,
  xm_bz VARCHAR(500),
  xm_tbr VARCHAR(50),
  xm_tbsj DATETIME,
  xm_pzbz SMALLINT NOT NULL DEFAULT 0,
  xm_pzys DOUBLE NOT NULL DEFAULT 0,
  xmpzsj DATETIME,
  ts DATETIME,
  tzxmid VARCHAR(30),
  nyear SMALLINT NOT NULL DEFAULT 0,
  xm_ljwc DOUBLE DEFAULT 0,
  xm_endbz SMALLINT NOT NULL DEFAULT 0,
  sbtzid INT,
  KEY (deptid)
);

CREATE TABLE IF NOT EXISTS sb_tzjh_zx (
  tzjhzxid VARCHAR(30) NOT NULL PRIMARY KEY,
  tzjhhid VARCHAR(30),
  zx_date DATETIME,
  zxname VARCHAR(200),
  zx_rsje DOUBLE NOT NULL DEFAULT 0,
  zxbz VARCHAR(500),
  ts DATETIME,
  KEY (tzjhhid)
);

-- Investment projects (SbTzxmH) with their inspections (SbTzxmCyqk), attachments (SbTzxmFj), stages
-- (SbTzxmJdgl), contractors (SbTzxmSgdw) and linked plans (SbTzxmTzqk)
CREATE TABLE IF NOT EXISTS sb_tzxm_h (
  tzxmhid VARCHAR(30) NOT NULL PRIMARY KEY,
  deptid VARCHAR(20),
  xmcode VARCHAR(50),
  xmname VARCHAR(200),
  xmjsdw VARCHAR(200),
  xmjsdd VARCHAR(200),
  xmzzr VARCHAR(50),
  xmnxwh VARCHAR(100),
  xmnxsj DATETIME,
  xmsjdw VARCHAR(200),
  xmztz DOUBLE NOT NULL DEFAULT 0,
  xmhbtz DOUBLE NOT NULL DEFAULT 0,
  xmaqtz DOUBLE NOT NULL DEFAULT 0,
  xmzyjktz DOUBLE NOT NULL DEFAULT 0,
  xmjszq SMALLINT NOT NULL DEFAULT 0,
  xmksjssj DATETIME,
  xmyjtcsj DATETIME,
  xmjgyssj DATETIME,
  xmjgysry VARCHAR(200),
  xmjgysyj VARCHAR(500),
  xmjgylwt VARCHAR(500),
  xmjgbz SMALLINT NOT NULL DEFAULT 0,
  KEY (deptid)
);

CREATE TABLE IF NOT EXISTS sb_tzxm_cyqk (
  cyqkid VARCHAR(30) NOT NULL PRIMARY KEY,
  tzxmhid VARCHAR(30),
  cyrs DATETIME,
  cyry VARCHAR(200),
  cyjg VARCHAR(500),
  cyylwt VARCHAR(500),
  cylx INT DEFAULT 0,
  cylr VARCHAR(1000),
  KEY (tzxmhid)
);

CREATE TABLE IF NOT EXISTS sb_tzxm_fj (
  fjid VARCHAR(30) NOT NULL PRIMARY KEY,
  mainid VARCHAR(30),
  nrow SMALLINT NOT NULL DEFAULT 0,
  fjname VARCHAR(200),
  fjpath VARCHAR(500),
  fjsize INT DEFAULT 0,
  ts DATETIME,
  KEY (mainid)
);

CREATE TABLE IF NOT EXISTS sb_tzxm_jdgl (
  jdglid VARCHAR(30) NOT NULL PRIMARY KEY,
  tzxmhid VARCHAR(30),
  jd_code VARCHAR(50),
  jdname VARCHAR(200),
  jdjhstart DATETIME,
  jdjhend DATETIME,
  jdsjstart DATETIME,
  jdsjend DATETIME,
  jdwcqk VARCHAR(500),
  jdend INT DEFAULT 0,
  jdlevel INT DEFAULT 0,
  jdwcbz INT DEFAULT 0,
  ts DATETIME,
  fc SMALLINT DEFAULT 0,
  dr SMALLINT DEFAULT 0,
  KEY (tzxmhid)
);

CREATE TABLE IF NOT EXISTS sb_tzxm_sgdw (
  sgdwid VARCHAR(30) NOT NULL PRIMARY KEY,
  tzxmhid VARCHAR(30),
  supplierid INT,
  sgxmjl VARCHAR(50),
  sglxdh VARCHAR(50),
  sglr VARCHAR(1000),
  KEY (tzxmhid)
);

CREATE TABLE IF NOT EXISTS sb_tzxm_tzqk (
  tzqkid VARCHAR(30) NOT NULL PRIMARY KEY,
  tzxmhid VARCHAR(30),
  tzjhhid VARCHAR(30),
  KEY (tzxmhid)
);

-- Inspection, calibration and lubrication standards and records
-- Inspection (jc), calibration (jy) and lubrication (rh) standards (db) and records (rs):
-- each a header (_h) with lines (_b). Every statement may run again on a database that already has it.

CREATE TABLE IF NOT EXISTS sb_jcdb_h (
  pk_jcdb_h VARCHAR(30) NOT NULL PRIMARY KEY,
  dbdate DATETIME,
  ts DATETIME,
  sbtzid INT,
  userid VARCHAR(20),
  bz VARCHAR(500),
  flag INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_jcdb_b (
  pkjcdbb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_jcdb_h VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmvalmin DOUBLE NOT NULL DEFAULT 0,
  xmvalmax DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmnextdate DATETIME,
  xmstartdate DATETIME,
  ts DATETIME,
  xmzq INT DEFAULT 0,
  xmjyfs INT DEFAULT 0,
  xmjyff VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS sb_jcrs_h (
  pk_jcrs_h VARCHAR(30) NOT NULL PRIMARY KEY,
  rsdate DATETIME,
  rsnum VARCHAR(50),
  tvalue VARCHAR(50),
  ctvalue VARCHAR(50),
  userid VARCHAR(20),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(200),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  sbtzid INT
);

CREATE TABLE IF NOT EXISTS sb_jcrs_b (
  pkjcrsb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_jcrs_h VARCHAR(30),
  pkjcdbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmvalmin DOUBLE NOT NULL DEFAULT 0,
  xmvalmax DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalmin DOUBLE NOT NULL DEFAULT 0,
  xmclvalmax DOUBLE NOT NULL DEFAULT 0,
  xmprvdate DATETIME,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  ts DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_jydb_h (
  pk_jydb_h VARCHAR(30) NOT NULL PRIMARY KEY,
  dbdate DATETIME,
  ts DATETIME,
  sbtzid INT,
  userid VARCHAR(20),
  bz VARCHAR(500),
  flag INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_jydb_b (
  pkjydbb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_jydb_h VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmnextdate DATETIME,
  xmstartdate DATETIME,
  ts DATETIME,
  xmzq INT DEFAULT 0,
  xmjyfs INT DEFAULT 0,
  xmjyff VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS sb_jyrs_h (
  pk_jyrs_h VARCHAR(30) NOT NULL PRIMARY KEY,
  rsdate DATETIME,
  rsnum VARCHAR(50),
  tvalue VARCHAR(50),
  ctvalue VARCHAR(50),
  userid VARCHAR(20),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(200),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  sbtzid INT
);

CREATE TABLE IF NOT EXISTS sb_jyrs_b (
  pkjyrsb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_jyrs_h VARCHAR(30),
  pkjydbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmprvdate DATETIME,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  ts DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_rhdb_h (
  pk_rhdb_h VARCHAR(30) NOT NULL PRIMARY KEY,
  dbdate DATETIME,
  ts DATETIME,
  sbtzid INT,
  userid VARCHAR(20),
  bz VARCHAR(500),
  flag INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sb_rhdb_b (
  pkrhdbb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_rhdb_h VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmnextdate DATETIME,
  xmstartdate DATETIME,
  ts DATETIME,
  xmzq INT DEFAULT 0,
  xmjyfs INT DEFAULT 0,
  xmjyff VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS sb_rhrs_h (
  pk_rhrs_h VARCHAR(30) NOT NULL PRIMARY KEY,
  rsdate DATETIME,
  rsnum VARCHAR(50),
  tvalue VARCHAR(50),
  ctvalue VARCHAR(50),
  userid VARCHAR(20),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(200),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  sbtzid INT
);

CREATE TABLE IF NOT EXISTS sb_rhrs_b (
  pkrhrsb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_rhrs_h VARCHAR(30),
  pkrhdbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmprvdate DATETIME,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  ts DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0
);

-- Upkeep and repair standards, plans and records
-- Upkeep and repair: standards (db), repair plans (jh) and records (rs) with their items, spare parts and materials.
-- Ids are assigned by the code (IdFactory); every statement may run again on a database that already has them.

-- Upkeep standards (SbWhdbH) and their items (SbWhdbB)
CREATE TABLE IF NOT EXISTS sb_whdb_h (
  pk_whdb_h VARCHAR(30) NOT NULL PRIMARY KEY,
  userid VARCHAR(20),
  dbdate DATETIME,
  sbtzid INT,
  bz VARCHAR(500),
  flag INT DEFAULT 0,
  ts DATETIME,
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_whdb_b (
  pkwhdbb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_whdb_h VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmnextdate DATETIME,
  xmstartdate DATETIME,
  ts DATETIME,
  xmzq INT DEFAULT 0,
  xmjyfs INT DEFAULT 0,
  xmjyff VARCHAR(200),
  KEY (pk_whdb_h)
);

-- Upkeep records (SbWhrsH) and their items (SbWhrsB)
CREATE TABLE IF NOT EXISTS sb_whrs_h (
  pk_whrs_h VARCHAR(30) NOT NULL PRIMARY KEY,
  sbtzid INT,
  userid VARCHAR(20),
  rsdate DATETIME,
  rsnum VARCHAR(50),
  tvalue VARCHAR(200),
  ctvalue VARCHAR(200),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(100),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_whrs_b (
  pkwhrsb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_whrs_h VARCHAR(30),
  pkwhdbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0,
  ts DATETIME,
  KEY (pk_whrs_h)
);

-- Repair standards (SbWxdbH), their items (SbWxdbB) and materials (SbWxdbCl)
CREATE TABLE IF NOT EXISTS sb_wxdb_h (
  pk_wxdb_h VARCHAR(30) NOT NULL PRIMARY KEY,
  userid VARCHAR(20),
  dbdate DATETIME,
  sbtzid INT,
  bz VARCHAR(500),
  flag INT DEFAULT 0,
  ts DATETIME,
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_wxdb_b (
  pkwxdbb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxdb_h VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmnextdate DATETIME,
  xmstartdate DATETIME,
  ts DATETIME,
  xmzq INT DEFAULT 0,
  xmjyfs INT DEFAULT 0,
  xmjyff VARCHAR(200),
  KEY (pk_wxdb_h)
);

CREATE TABLE IF NOT EXISTS sb_wxdb_cl (
  pk_wxdb_cl VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxdb_h VARCHAR(30),
  bjdocid INT,
  cl_sl DOUBLE NOT NULL DEFAULT 0,
  KEY (pk_wxdb_h)
);

-- Repair plans (SbWxjhH), their items (SbWxjhB), spare parts (SbWxjhBj) and materials (SbWxjhCl)
CREATE TABLE IF NOT EXISTS sb_wxjh_h (
  pk_wxjh_h VARCHAR(30) NOT NULL PRIMARY KEY,
  sbtzid INT,
  userid VARCHAR(20),
  rsdate DATETIME,
  rsenddate DATETIME,
  rswxlx INT DEFAULT 0,
  rsnum VARCHAR(50),
  tvalue VARCHAR(200),
  ctvalue VARCHAR(200),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(100),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_wxjh_b (
  pkwxjhb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxjh_h VARCHAR(30),
  pkwxdbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0,
  ts DATETIME,
  KEY (pk_wxjh_h)
);

CREATE TABLE IF NOT EXISTS sb_wxjh_bj (
  pkwxjhbj VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxjh_h VARCHAR(30),
  bjsl DOUBLE NOT NULL DEFAULT 0,
  bjoldname VARCHAR(100),
  bjoldxh VARCHAR(100),
  bjoldcj VARCHAR(100),
  bjnewname VARCHAR(100),
  bjnewxh VARCHAR(100),
  bjnewcj VARCHAR(100),
  KEY (pk_wxjh_h)
);

CREATE TABLE IF NOT EXISTS sb_wxjh_cl (
  pk_wxjh_cl VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxjh_h VARCHAR(30),
  bjdocid INT,
  cl_sl DOUBLE NOT NULL DEFAULT 0,
  KEY (pk_wxjh_h)
);

-- Repair records (SbWxrsH), their items (SbWxrsB), spare parts (SbWxrsBj) and materials (SbWxrsCl)
CREATE TABLE IF NOT EXISTS sb_wxrs_h (
  pk_wxrs_h VARCHAR(30) NOT NULL PRIMARY KEY,
  sbtzid INT,
  userid VARCHAR(20),
  rsdate DATETIME,
  rsenddate DATETIME,
  rswxlx INT DEFAULT 0,
  rsnum VARCHAR(50),
  tvalue VARCHAR(200),
  ctvalue VARCHAR(200),
  jddj VARCHAR(50),
  jcfy DOUBLE NOT NULL DEFAULT 0,
  jcjlflag INT DEFAULT 0,
  jcjlnote VARCHAR(500),
  jcdw VARCHAR(100),
  jcry VARCHAR(100),
  bz VARCHAR(500),
  ts DATETIME,
  flag INT DEFAULT 0,
  KEY (sbtzid)
);

CREATE TABLE IF NOT EXISTS sb_wxrs_b (
  pkwxrsb VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxrs_h VARCHAR(30),
  pkwxdbb VARCHAR(30),
  xmname VARCHAR(200),
  xmvalue DOUBLE NOT NULL DEFAULT 0,
  xmclvalue DOUBLE NOT NULL DEFAULT 0,
  xmwc DOUBLE NOT NULL DEFAULT 0,
  xmdw VARCHAR(50),
  xmbz VARCHAR(500),
  xmprvdate DATETIME,
  xmjyff VARCHAR(200),
  xmjyfs INT DEFAULT 0,
  ts DATETIME,
  KEY (pk_wxrs_h)
);

CREATE TABLE IF NOT EXISTS sb_wxrs_bj (
  pkwxrsbj VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxrs_h VARCHAR(30),
  bjsl DOUBLE NOT NULL DEFAULT 0,
  bjoldname VARCHAR(100),
  bjoldxh VARCHAR(100),
  bjoldcj VARCHAR(100),
  bjnewname VARCHAR(100),
  bjnewxh VARCHAR(100),
  bjnewcj VARCHAR(100),
  KEY (pk_wxrs_h)
);

CREATE TABLE IF NOT EXISTS sb_wxrs_cl (
  pk_wxrs_cl VARCHAR(30) NOT NULL PRIMARY KEY,
  pk_wxrs_h VARCHAR(30),
  bjdocid INT,
  cl_sl DOUBLE NOT NULL DEFAULT 0,
  KEY (pk_wxrs_h)
);
