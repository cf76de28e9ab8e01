-- Sample units of the store "Store": kilogram (abbreviated) and piece (named in two languages).
INSERT INTO language VALUES (1, 'en'), (2, 'de');
INSERT INTO object VALUES (100, 'UNITS-ROOT', 'Units', NULL);
INSERT INTO object VALUES (101, '5F1C0A10-0000-4000-8000-000000000901', 'kg', 100);
INSERT INTO object VALUES (102, '5F1C0A10-0000-4000-8000-000000000902', 'piece', 100);
INSERT INTO unitofmeasurement VALUES (101, 'kg'), (102, NULL);
INSERT INTO localizedstringattribute VALUES (101, 1, 'Kilogram'), (101, 2, 'Kilogramm');
INSERT INTO localizedstringattribute VALUES (102, 1, 'Piece'), (102, 2, 'Stück');
