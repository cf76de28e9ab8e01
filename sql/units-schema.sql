-- The tables of a store's database that the program reads: units of measure and their names.
CREATE TABLE object (objectid INT PRIMARY KEY, guid VARCHAR(64) NOT NULL, alias VARCHAR(255), parentid INT);
CREATE TABLE unitofmeasurement (unitid INT PRIMARY KEY, abbreviation VARCHAR(32));
CREATE TABLE language (languageid INT PRIMARY KEY, code2 CHAR(2) NOT NULL);
CREATE TABLE localizedstringattribute (objectid INT NOT NULL, languageid INT NOT NULL, value VARCHAR(255));
