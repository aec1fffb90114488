#!/usr/bin/env python3
"""Makes the bundled word database (src/main/res/raw/grapes_190402_ct_has_key.db) from our own
small data in word_data.json: plain SQLite, schema version 5, with the tables the greenDAO DAOs
read (gp_*: content) and the empty user tables that an upgrade copies user data into.
Run: python3 tools/worddb/make_word_db.py"""
import json
import os
import sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', '..', 'src', 'main', 'res', 'raw', 'grapes_190402_ct_has_key.db')

# Content tables, as the DAOs create them.
CONTENT = {
    'gp_category': 'id INTEGER PRIMARY KEY NOT NULL, name TEXT, type INTEGER NOT NULL, group_id INTEGER NOT NULL, '
                   'book_id INTEGER NOT NULL, volume_id INTEGER NOT NULL, unit_id INTEGER NOT NULL, sort INTEGER NOT NULL, version INTEGER NOT NULL',
    'gp_category_grade_rel': 'id INTEGER PRIMARY KEY AUTOINCREMENT, book_id INTEGER NOT NULL, grade_id INTEGER NOT NULL, volume_id INTEGER NOT NULL',
    'gp_category_introduce': 'category_id INTEGER PRIMARY KEY NOT NULL, range TEXT, publisher TEXT',
    'gp_word_book': 'id INTEGER PRIMARY KEY NOT NULL, type INTEGER NOT NULL, unit_type INTEGER NOT NULL',
    'gp_word': 'id INTEGER PRIMARY KEY NOT NULL, lemma TEXT NOT NULL, us_lemma TEXT, uk_lemma TEXT, cn TEXT, pos_first TEXT, uk_phonetic TEXT, us_phonetic TEXT',
    'gp_word_level': 'id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER NOT NULL, category_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_relation': 'id INTEGER PRIMARY KEY NOT NULL, word_id INTEGER NOT NULL, category_id INTEGER NOT NULL, sort INTEGER NOT NULL, '
                        'tag_strong INTEGER NOT NULL, tag_star INTEGER NOT NULL, tag_triangle INTEGER NOT NULL, tag_extend INTEGER NOT NULL',
    'gp_word_translation': 'id INTEGER PRIMARY KEY NOT NULL, word_id INTEGER NOT NULL, content TEXT NOT NULL, group_id INTEGER NOT NULL, '
                           'type INTEGER NOT NULL, has_colloc INTEGER NOT NULL',
    'gp_word_brief_sense': 'word_id INTEGER PRIMARY KEY NOT NULL, brief_sense TEXT',
    'gp_word_colloc': 'id INTEGER PRIMARY KEY NOT NULL, colloc_eng TEXT NOT NULL, colloc_cn TEXT NOT NULL, word_index TEXT NOT NULL, relative_words TEXT NOT NULL',
    'gp_word_colloc_rel': 'id INTEGER PRIMARY KEY NOT NULL, translation_id INTEGER NOT NULL, colloc_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_synonyms': 'id INTEGER PRIMARY KEY NOT NULL, translation TEXT NOT NULL',
    'gp_word_synonyms_rel': 'id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word_id INTEGER NOT NULL, opt_word_id INTEGER NOT NULL, '
                            'synonyms_id INTEGER NOT NULL, group_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_similar_rel': 'id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, word_id INTEGER NOT NULL, opt_word_id INTEGER NOT NULL, group_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_part_of_speech_rel': 'id INTEGER PRIMARY KEY NOT NULL, word_id INTEGER NOT NULL, opt_word_id INTEGER NOT NULL, group_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_phrase_rel': 'id INTEGER PRIMARY KEY NOT NULL, word_id INTEGER NOT NULL, opt_word_id INTEGER NOT NULL, group_id INTEGER NOT NULL, sort INTEGER NOT NULL',
    'gp_word_prototype': 'id INTEGER PRIMARY KEY AUTOINCREMENT, lemma TEXT, count INTEGER NOT NULL',
    'gp_word_option_false': 'id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER NOT NULL, content TEXT',
    'gp_word_ignore': 'word_id INTEGER PRIMARY KEY NOT NULL, level INTEGER NOT NULL',
    'gp_word_mnemonic_rel': 'id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER NOT NULL, mnemonic_id INTEGER NOT NULL, type INTEGER NOT NULL',
    'gp_word_mnemonic_similar': 'id INTEGER PRIMARY KEY NOT NULL, content TEXT',
}
INDEXES = [('gp_word', 'lemma'), ('gp_word_level', 'category_id,word_id'), ('gp_word_relation', 'category_id,word_id'),
           ('gp_word_translation', 'word_id,has_colloc'), ('gp_word_colloc_rel', 'translation_id'),
           ('gp_word_synonyms_rel', 'word_id,opt_word_id'), ('gp_word_similar_rel', 'word_id'),
           ('gp_word_part_of_speech_rel', 'word_id'), ('gp_word_phrase_rel', 'word_id'),
           ('gp_word_prototype', 'lemma'), ('gp_word_option_false', 'word_id'), ('user_word_log', 'fm_level,fm,last_test_time')]

# User tables: those of version 1 as their DAOs create them, the later ones as the migrations do.
USER = {
    'user_word_log': 'word_id INTEGER PRIMARY KEY NOT NULL, fm INTEGER NOT NULL, fm_old INTEGER NOT NULL, last_test_time INTEGER NOT NULL, '
                     'next_test_time INTEGER NOT NULL, time_forget INTEGER NOT NULL, fm_level INTEGER NOT NULL, category_id INTEGER NOT NULL, '
                     'category_parent_id INTEGER NOT NULL, unfamiliar_time INTEGER NOT NULL',
    'user_word_daily_statistics': 'date_id INTEGER PRIMARY KEY NOT NULL, time_total_today INTEGER NOT NULL, word_num_new INTEGER NOT NULL, '
                                  'word_num_review INTEGER NOT NULL, word_num_familiar INTEGER NOT NULL, word_num_too_easy INTEGER NOT NULL, word_sum INTEGER NOT NULL',
    'user_word_detail_statistics': 'id INTEGER PRIMARY KEY AUTOINCREMENT, start_time INTEGER NOT NULL, end_time INTEGER NOT NULL, '
                                   'new_word_detail TEXT NOT NULL, review_word_count INTEGER NOT NULL',
    'cache_sync_word_log': 'word_id INTEGER PRIMARY KEY NOT NULL',
    'cache_homework': 'homework_id INTEGER NOT NULL, type INTEGER, title TEXT, start_time integer, end_time integer, finish_time integer, '
                      'content integer, status integer, result TEXT, lesson_id INTEGER, task_id INTEGER, PRIMARY KEY(homework_id)',
    'cache_homework_word': 'word_id INTEGER NOT NULL, type integer, PRIMARY KEY(word_id)',
    'cache_sync_brush_unit': 'volume_id INTEGER NOT NULL, unit_id INTEGER NOT NULL, PRIMARY KEY(volume_id, unit_id)',
    'cache_sync_brush_wrong_log': 'word_id INTEGER NOT NULL, PRIMARY KEY(word_id)',
    'user_study_record': 'id INTEGER NOT NULL, start_time INTEGER, end_time INTEGER, type INTEGER, detail blob, PRIMARY KEY(id)',
    'user_word_brush_unit': 'id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, volume_id INTEGER, unit_id INTEGER, frequency INTEGER, last_test_time INTEGER',
    'user_word_brush_wrong_log': 'word_id INTEGER NOT NULL, last_test_time INTEGER, wrong_frequency INTEGER, wrong_time TEXT, PRIMARY KEY(word_id)',
    'user_listen_specilized_training_catalogue': 'id INTEGER NOT NULL, score INTEGER, end_time INTEGER, sync INTEGER, PRIMARY KEY(id)',
    'user_listen_specilized_training_log': 'id INTEGER NOT NULL, last_options TEXT, sync INTEGER, PRIMARY KEY(id)',
    'cache_homework_b': 'question_id integer NOT NULL, homework_id INTEGER NOT NULL, type TEXT NOT NULL, status INTEGER, answer TEXT, '
                        'PRIMARY KEY(question_id, homework_id, type)',
    'user_listen_mock_log': 'paper_id INTEGER NOT NULL, score real, user_answer TEXT, time INTEGER, sync INTEGER, PRIMARY KEY(paper_id)',
}

BOOK, VOLUME, UNIT, LESSON = 1, 2, 3, 4
CN_GROUP = 2  # translations in Chinese (the group the search and the options read)
EN_GROUP = 1  # English explanations


def insert(db, table, **row):
    db.execute('INSERT INTO %s (%s) VALUES (%s)' % (table, ','.join(row), ','.join('?' * len(row))), list(row.values()))


def main():
    data = json.load(open(os.path.join(HERE, 'word_data.json'), encoding='utf-8'))
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.execute('PRAGMA page_size = 1024')  # the page size the app's cipher spec names
    for table, cols in list(CONTENT.items()) + list(USER.items()):
        db.execute('CREATE TABLE "%s" (%s)' % (table, cols))
    for table, cols in INDEXES:
        db.execute('CREATE INDEX IDX_%s_%s ON %s (%s)' % (table, cols.replace(',', '_'), table, cols))

    word_ids = {}
    translation_id = colloc_id = 0
    for n, (lemma, w) in enumerate(data['words'].items(), 1):
        word_ids[lemma] = n
        pos, uk, us, cn, translations, collocs = w[:6]
        us_lemma, uk_lemma = (w[6], w[7]) if len(w) > 7 else (None, None)
        insert(db, 'gp_word', id=n, lemma=lemma, us_lemma=us_lemma, uk_lemma=uk_lemma, cn=cn, pos_first=pos,
               uk_phonetic=uk, us_phonetic=us)
        insert(db, 'gp_word_brief_sense', word_id=n, brief_sense=cn)
        first_translation = None
        for t, (zh, en) in enumerate(translations):
            for group, content in ((CN_GROUP, zh), (EN_GROUP, en)):
                translation_id += 1
                has_colloc = 1 if collocs and t == 0 and group == CN_GROUP else 0
                insert(db, 'gp_word_translation', id=translation_id, word_id=n, content=content, group_id=group,
                       type=t, has_colloc=has_colloc)
                if has_colloc:
                    first_translation = translation_id
        for s, (eng, zh, index) in enumerate(collocs):
            colloc_id += 1
            insert(db, 'gp_word_colloc', id=colloc_id, colloc_eng=eng, colloc_cn=zh, word_index=index, relative_words=lemma)
            insert(db, 'gp_word_colloc_rel', id=colloc_id, translation_id=first_translation, colloc_id=colloc_id, sort=s)

    relation_id = 0
    for b, book in enumerate(data['books']):
        insert(db, 'gp_category', id=book['id'], name=book['name'], type=BOOK, group_id=book['group'], book_id=0,
               volume_id=0, unit_id=0, sort=b, version=1)
        insert(db, 'gp_category_introduce', category_id=book['id'], range=book['range'], publisher=book['publisher'])
        for v, volume in enumerate(book['volumes']):
            vid = volume['id']
            insert(db, 'gp_category', id=vid, name=volume['name'], type=VOLUME, group_id=book['group'], book_id=book['id'],
                   volume_id=0, unit_id=0, sort=v, version=1)
            insert(db, 'gp_category_grade_rel', book_id=book['id'], grade_id=volume['grade'], volume_id=vid)
            insert(db, 'gp_word_book', id=vid, type=1, unit_type=1)
            level_sort = 0
            for u, unit in enumerate(volume['units']):
                insert(db, 'gp_category', id=unit['id'], name=unit['name'], type=UNIT, group_id=book['group'],
                       book_id=book['id'], volume_id=vid, unit_id=0, sort=u, version=1)
                for l, lesson in enumerate(unit['lessons']):
                    insert(db, 'gp_category', id=lesson['id'], name=lesson['name'], type=LESSON, group_id=book['group'],
                           book_id=book['id'], volume_id=vid, unit_id=unit['id'], sort=l, version=1)
                    for s, lemma in enumerate(lesson['words']):
                        for category in (unit['id'], lesson['id']):
                            relation_id += 1
                            insert(db, 'gp_word_relation', id=relation_id, word_id=word_ids[lemma], category_id=category,
                                   sort=level_sort + s, tag_strong=s % 2, tag_star=1 if s == 0 else 0, tag_triangle=0, tag_extend=0)
                        insert(db, 'gp_word_level', word_id=word_ids[lemma], category_id=vid, sort=level_sort + s)
                    level_sort += len(lesson['words'])

    for s, (text, lemmas) in enumerate(data['synonyms'], 1):
        insert(db, 'gp_word_synonyms', id=s, translation=text)
        for a in lemmas:
            for b in lemmas:
                if a != b:
                    insert(db, 'gp_word_synonyms_rel', word_id=word_ids[a], opt_word_id=word_ids[b], synonyms_id=s,
                           group_id=1, sort=len(lemmas))
    for table, key in (('gp_word_similar_rel', 'similar'), ('gp_word_part_of_speech_rel', 'partOfSpeech'),
                       ('gp_word_phrase_rel', 'phrase')):
        for s, (a, b) in enumerate(data[key]):
            insert(db, table, word_id=word_ids[a], opt_word_id=word_ids[b], group_id=1, sort=s)
            insert(db, table, word_id=word_ids[b], opt_word_id=word_ids[a], group_id=2, sort=s)
    for form, lemma in data['prototypes']:
        insert(db, 'gp_word_prototype', lemma=form, count=word_ids[lemma])
    for lemma, options in data['optionFalse'].items():
        for content in options:
            insert(db, 'gp_word_option_false', word_id=word_ids[lemma], content=content)
    for lemma, level in data['ignore']:
        insert(db, 'gp_word_ignore', word_id=word_ids[lemma], level=level)
    for m, (lemma, _similar, content) in enumerate(data['mnemonic'], 1):
        insert(db, 'gp_word_mnemonic_similar', id=m, content=content)
        insert(db, 'gp_word_mnemonic_rel', word_id=word_ids[lemma], mnemonic_id=m, type=1)

    db.execute('PRAGMA user_version = 5')
    db.commit()
    db.execute('VACUUM')
    db.close()


if __name__ == '__main__':
    main()
