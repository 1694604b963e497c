-- Schema and seed rows of the local database HBLocalDB.sqlite (run once, when it is created).

-- LANGUAGE_SELECTION: the languages of the first-run language list.
CREATE TABLE language_selection (ll_id INTEGER PRIMARY KEY, ll_language TEXT NOT NULL);
INSERT INTO language_selection (ll_id, ll_language) VALUES
 (1, 'English'), (2, 'Hindi'), (3, 'French'), (4, 'Spanish'), (5, 'German'),
 (6, 'Portuguese'), (7, 'Russian'), (8, 'Italian'), (9, 'Dutch'), (10, 'Polish');

-- LANGUAGE and LANGUAGE_IN: the languages of the Language screen; LANGUAGE_IN (the regional list)
-- puts the rows with l_regional = 1 first.
CREATE TABLE language (l_id INTEGER PRIMARY KEY, l_code TEXT NOT NULL, l_language1 TEXT NOT NULL,
 l_regional INTEGER NOT NULL DEFAULT 0);
INSERT INTO language (l_id, l_code, l_language1, l_regional) VALUES
 (1, 'EN', 'English', 1), (2, 'FR', 'French', 0), (3, 'ES', 'Spanish', 0), (4, 'DE', 'German', 0),
 (5, 'PT', 'Portuguese', 0), (6, 'RU', 'Russian', 0), (7, 'IT', 'Italian', 0), (8, 'NL', 'Dutch', 0),
 (9, 'PL', 'Polish', 0), (10, 'JA', 'Japanese', 0), (11, 'KO', 'Korean', 0), (12, 'AR', 'Arabic', 0),
 (13, 'IN', 'Indonesian', 0), (14, 'TL', 'Filipino', 0), (15, 'HI', 'Hindi', 1), (16, 'BN', 'Bengali', 1),
 (17, 'PA', 'Punjabi', 1), (18, 'TE', 'Telugu', 1), (19, 'MR', 'Marathi', 1), (20, 'TA', 'Tamil', 1),
 (21, 'KN', 'Kannada', 1), (22, 'GU', 'Gujarati', 1), (23, 'ML', 'Malayalam', 1);

-- SAVED_DATES, INSERT_DATES, DELETE_DATES: the user's saved dates (sd_date as yyyy-MM-dd).
CREATE TABLE saved_dates (sd_id INTEGER PRIMARY KEY AUTOINCREMENT, sd_title TEXT NOT NULL,
 sd_date TEXT NOT NULL, sd_category TEXT NOT NULL DEFAULT '');
