// Makes ../src/main/assets/quran.zip: despite its name, the SQLite database that DatabaseOpenHelper
// copies to quran.db. Text, English translation, transliteration and sura names come from
// quran-json; page, juz, hizb and revelation order from quran-meta. Run: npm install && npm run build
import { createRequire } from "module";
import { writeFileSync } from "fs";
import { createHafs } from "quran-meta";
import initSqlJs from "sql.js";

const require = createRequire(import.meta.url);
const english = require("quran-json/dist/quran_en.json");
const transliteration = require("quran-json/dist/quran_transliteration.json");
const hafs = createHafs();

// Diacritics and Quranic marks are dropped and alef wasla becomes plain alef, for search.
const plain = (text) => text.replace(/[\u0610-\u061A\u064B-\u065F\u0670\u06D6-\u06ED\u08D3-\u08FF\u0640]/g, "").replace(/\u0671/g, "\u0627");

const SQL = await initSqlJs();
const db = new SQL.Database();
db.run(`CREATE TABLE Quran (ID INTEGER PRIMARY KEY, Text TEXT, Chapter INTEGER, Verse INTEGER, Juz INTEGER,
  Hizb INTEGER, Page INTEGER, Translation TEXT, Note TEXT, SearchText TEXT)`);
db.run(`CREATE TABLE ChapterProperty (Id INTEGER PRIMARY KEY, Name TEXT, Type TEXT, VerseCount INTEGER,
  RevelationOrder INTEGER)`);

const verse = db.prepare("INSERT INTO Quran VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
const chapter = db.prepare("INSERT INTO ChapterProperty VALUES (?, ?, ?, ?, ?)");
let id = 0;
db.run("BEGIN");
for (const sura of english) {
  const meta = hafs.getSurahMeta(sura.id);
  chapter.run([sura.id, sura.name, sura.type === "meccan" ? "مکی" : "مدنی", sura.total_verses, meta.surahOrder]);
  sura.verses.forEach((v, i) => {
    const ayah = hafs.getAyahMeta(++id);
    const note = transliteration[sura.id - 1].verses[i].transliteration;
    verse.run([id, v.text, sura.id, v.id, ayah.juz, ayah.hizbId, ayah.page, v.translation, note, plain(v.text)]);
  });
}
db.run("COMMIT");
writeFileSync(new URL("../src/main/assets/quran.zip", import.meta.url), db.export());
console.log(`wrote ${id} verses of ${english.length} suras`);
