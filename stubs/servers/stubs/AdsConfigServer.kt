// Stand-in for the ads-config server, which can't be had here. It answers GET /ads_config?app=KEY
// on this machine with {"data": "<the JSON object of KEY's ad settings>"}, the settings looked up
// in a settings file (ads-config.json beside this file); an unknown key gets 404.
package stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File

object AdsConfigServer {
    fun start(settings: File = File("stubs/servers/ads-config.json")): HttpServer {
        val apps = JsonParser.parseString(settings.readText()).asJsonObject
        return loopbackServer("/ads_config") { exchange ->
            val app = apps.get(exchange.query()["app"])
            if (app == null) exchange.reply(404, "{}")
            else exchange.reply(200, JsonObject().apply { addProperty("data", app.toString()) }.toString())
        }
    }
}
