package unnamed

import com.google.gson.Gson

/** Turns a parsed JSON body back into JSON text. */
class JsonConverter {
    fun convert(body: Any?): String = Gson().toJson(body)
}
