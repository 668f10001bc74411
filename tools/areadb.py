#!/usr/bin/env python3
"""Builds the area database asset (db_peihuo.db) from its text source.

usage: tools/areadb.py src/main/areadata/areas.csv target/generated-assets/db_peihuo.db

The table is created as the greenDAO AreaDao (db/AreaDao.java) would create it, and the rows are
inserted in file order, which is the order the app's queries read them back in.
"""
import csv
import os
import sqlite3
import sys

TABLE = "_velmenex_area_town"
# column name, type, NOT NULL (greenDAO marks primitive int properties NOT NULL)
COLUMNS = [
    ("Id", "INTEGER", True),
    ("sheng", "TEXT", False),
    ("shi", "TEXT", False),
    ("xian", "TEXT", False),
    ("town", "TEXT", False),
    ("lat", "TEXT", False),
    ("lng", "TEXT", False),
    ("areaid", "TEXT", False),
    ("propy", "TEXT", False),
    ("citypy", "TEXT", False),
    ("areapy", "TEXT", False),
    ("townpy", "TEXT", False),
    ("division", "INTEGER", True),
]


def create_sql():
    cols = ",".join('"%s" %s%s' % (n, t, " NOT NULL " if nn else "") for n, t, nn in COLUMNS)
    return 'CREATE TABLE "%s" (%s);' % (TABLE, cols)


def read_rows(path):
    with open(path, encoding="utf-8", newline="") as f:
        lines = [l for l in f if l.strip() and not l.startswith("#")]
    reader = csv.DictReader(lines)
    names = [n for n, _, _ in COLUMNS]
    if reader.fieldnames != names:
        sys.exit("%s: header must be %s" % (path, ",".join(names)))
    rows = []
    for r in reader:
        row = []
        for n, t, _ in COLUMNS:
            v = r[n].strip()
            row.append(int(v) if t == "INTEGER" else v)
        rows.append(row)
    return rows


def check(rows):
    """The shape the app's queries rely on (db/AreaDbUtils.java, entity/biz/impl/AreaImpl.java)."""
    ids = [r[0] for r in rows]
    if len(set(ids)) != len(ids):
        sys.exit("duplicate Id")
    by_id = {r[0]: r for r in rows}
    seen = set()
    for r in rows:
        id_, sheng, shi, xian, town = r[0], r[1], r[2], r[3], r[4]
        area_id, division = r[7], r[12]
        if not (sheng and shi and xian):
            sys.exit("Id %d: sheng, shi and xian must be set" % id_)
        # the pickers keep the first row of each province / city / county, and it must have no town
        for key in ((sheng,), (sheng, shi), (sheng, shi, xian)):
            if key not in seen:
                seen.add(key)
                if town:
                    sys.exit("Id %d: first row of %s must have no town" % (id_, "/".join(key)))
        if town:
            parent = by_id.get(int(area_id))
            if division != 4 or parent is None or parent[1:4] != r[1:4] or parent[4]:
                sys.exit("Id %d: a town needs division 4 and areaid = its county's Id" % id_)
        else:
            if area_id != str(id_) or division != (2 if xian == "市辖区" else 3):
                sys.exit("Id %d: areaid must be the own Id, division 2 for 市辖区 and 3 for a county" % id_)
    for (sheng, shi) in {(r[1], r[2]) for r in rows}:
        if not any(r[1] == sheng and r[2] == shi and r[3] == "市辖区" for r in rows):
            sys.exit("%s %s has no 市辖区 row" % (sheng, shi))


def main():
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    src, out = sys.argv[1], sys.argv[2]
    rows = read_rows(src)
    check(rows)
    if os.path.dirname(out):
        os.makedirs(os.path.dirname(out), exist_ok=True)
    tmp = out + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    db = sqlite3.connect(tmp)
    db.execute(create_sql())
    db.executemany('INSERT INTO "%s" VALUES (%s)' % (TABLE, ",".join("?" * len(COLUMNS))), rows)
    db.commit()
    db.close()
    os.replace(tmp, out)
    print("%s: %d rows" % (out, len(rows)))


if __name__ == "__main__":
    main()
