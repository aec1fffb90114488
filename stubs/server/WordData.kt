// Stand-in server: the words and books it holds, read from tools/worddb/word_data.json (system
// property grapes.wordData), with the ids that tools/worddb/make_word_db.py gives them in the bundled
// word DB, so that the server's word ids, collocations and volumes are the app's.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File

class WordData(file: File) {
    class Word(val id: Long, val lemma: String, val cn: String)
    class Colloc(val id: Long, val wordId: Long, val translationId: Long, val eng: String, val cn: String, val index: String, val lemma: String)
    class Lesson(val id: Long, val wordIds: List<Long>)
    class Unit(val id: Long, val name: String, val lessons: List<Lesson>)
    class Volume(val id: Long, val name: String, val grade: Int, val book: String, val group: Int, val units: List<Unit>) {
        val wordIds get() = units.flatMap { u -> u.lessons.flatMap { it.wordIds } }.distinct()
    }

    val words = ArrayList<Word>()
    val collocs = ArrayList<Colloc>()
    val volumes = ArrayList<Volume>()

    init {
        val data = JsonParser().parse(file.readText()).asJsonObject
        var translationId = 0L
        data.getAsJsonObject("words").entrySet().forEachIndexed { i, (lemma, value) ->
            val w = value.asJsonArray
            val id = i + 1L
            words += Word(id, lemma, w[3].asString)
            val wordCollocs = w[5].asJsonArray
            var first = 0L
            // Each sense has a Chinese then an English translation row; collocations hang on the first Chinese one.
            repeat(w[4].asJsonArray.size()) { t ->
                translationId += 2
                if (t == 0 && wordCollocs.size() > 0) first = translationId - 1
            }
            wordCollocs.forEach { c ->
                val a = c.asJsonArray
                collocs += Colloc(collocs.size + 1L, id, first, a[0].asString, a[1].asString, a[2].asString, lemma)
            }
        }
        val ids = words.associate { it.lemma to it.id }
        data.getAsJsonArray("books").map { it.asJsonObject }.forEach { book ->
            book.getAsJsonArray("volumes").map { it.asJsonObject }.forEach { v ->
                volumes += Volume(v["id"].asLong, v["name"].asString, v["grade"].asInt, book["name"].asString, book["group"].asInt,
                    v.getAsJsonArray("units").map { it.asJsonObject }.map { u ->
                        Unit(u["id"].asLong, u["name"].asString, u.getAsJsonArray("lessons").map { it.asJsonObject }.map { l ->
                            Lesson(l["id"].asLong, (l["words"] as JsonArray).map { ids.getValue(it.asString) })
                        })
                    })
            }
        }
    }
}
