// Stand-in for the translation server, which can't be had here. It answers
// GET /translate_a/single?sl=..&tl=..&q=.. on this machine with [[[translated, original], ...]]: q cut
// into sentences, each translated word by word through a word table (words.tsv beside this file,
// lines of "sl tl word translation" split by tabs); unknown words stay as they are.
package stubs

import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpServer
import java.io.File

object TranslateServer {
    private val sentence = Regex("[^.!?]+[.!?]*\\s*")
    private val word = Regex("\\p{L}+")

    fun start(table: File = File("stubs/servers/words.tsv")): HttpServer {
        val words = table.readLines().filter { it.isNotBlank() }.associate {
            val (sl, tl, from, to) = it.split('\t')
            "$sl $tl $from" to to
        }
        return loopbackServer("/translate_a/single") { exchange ->
            val query = exchange.query()
            val segments = JsonArray()
            sentence.findAll(query["q"].orEmpty()).forEach { original ->
                val translated = word.replace(original.value) { w ->
                    val to = words["${query["sl"]} ${query["tl"]} ${w.value.lowercase()}"] ?: w.value
                    if (w.value[0].isUpperCase()) to.replaceFirstChar { it.uppercase() } else to
                }
                segments.add(JsonArray().apply { add(translated); add(original.value) })
            }
            exchange.reply(200, JsonArray().apply { add(segments) }.toString())
        }
    }
}
