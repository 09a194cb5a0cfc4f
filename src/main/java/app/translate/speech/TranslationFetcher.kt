/*
 * Fetches a translation over HTTP by trying a chain of endpoints and moving to the next one
 * whenever the text comes out empty or any exception is thrown. The Google stages read only the
 * first line of the reply and parse it as one of three JSON shapes. Every stage writes its text
 * into the global LanguageCodes.translatedText. translateViaGoogle and translateViaDictionary
 * clear both that value and lastResponse before their own request. The three-argument constructor
 * runs the whole chain synchronously on the calling thread, so callers read the result from
 * LanguageCodes.translatedText once construction returns. Every URL passes through endpoint before
 * it is requested.
 */
package app.translate.speech

import app.translate.speech.AppState as LanguageCodes
import language.LanguageMapper
import com.google.firebase.perf.network.FirebasePerfHttpClient
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches a translation, falling back from the full Google endpoint to the plain one,
 * then to the dictionary endpoint and finally to MyMemory.
 * The result is kept in [LanguageCodes.translatedText]. The system property translator.endpoint,
 * when set, points all of them at one other host.
 */
class TranslationFetcher {
    /**
     * Raw first line of the most recent Google-style reply. It is null when that reply had an
     * empty body, because readLine returns null. The single-argument constructor stores the query
     * here instead of a reply.
     */
    @JvmField
    var lastResponse: String? = null

    /**
     * Does the whole fetch inside the constructor and returns nothing. The text ends up only in
     * LanguageCodes.translatedText, and the network calls block the thread that creates the
     * object.
     */
    constructor(edited: String, from: String, to: String) {
        // Reset first, as in translateViaGoogle, so an earlier result cannot pass the emptiness
        // check below.
        LanguageCodes.translatedText = ""
        try {
            val client = DefaultHttpClient()
            val params = client.params
            // Both timeouts are 10000 ms: one for opening the connection and one for each socket
            // read. Every stage in the chain can wait this long.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            // The language codes and the text are placed into the query exactly as passed. After
            // that, endpoint may swap the scheme and host.
            val url = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&" +
                    "sl=$from&tl=$to&q=$edited"
            val httpRequest = HttpGet(endpoint(url))
            val response = FirebasePerfHttpClient.execute(client, httpRequest)
            // The reader has an 8-char buffer and only one line is read. An empty body gives null,
            // which the check below handles like a short reply.
            val line = BufferedReader(
                InputStreamReader(
                    response.entity.content, StandardCharsets.UTF_8
                ), 8
            ).readLine()
            // Only the first line is used; shutting the client down closes its connection.
            client.connectionManager.shutdown()
            this.lastResponse = line
            // A reply of 4 chars or fewer counts as no translation. For example "[]" or "null"
            // goes straight to translateViaGoogle without any parsing.
            if (line == null || line.length <= 4) {
                LanguageCodes.translatedText = this.translateViaGoogle(edited, from, to)
            } else {
                // The order of these checks matters. The marker [[[[[" contains [[[" as a
                // substring, so testing the shorter marker first would send five-bracket replies
                // into the plain nested-array branch.
                if (this.lastResponse!!.contains("[[[[[\"")) {
                    val builder = StringBuilder()
                    // Element 0 of the outer array is the list of segments. The first item of each
                    // segment is appended in order.
                    val array = JSONArray(this.lastResponse).get(0) as JSONArray
                    val length = array.length()
                    for (i in 0 until length) {
                        builder.append((array.get(i) as JSONArray).get(0).toString())
                    }
                    // trimIndent drops the blank first and last lines and the shared 24-space
                    // indent. So a single-line result X becomes X followed by one newline.
                    LanguageCodes.translatedText = ("\n                        " + builder + "\n                        \n                        ").trimIndent()
                } else if (this.lastResponse!!.contains("[[[\"")) {
                    val builder = StringBuilder()
                    // For a reply like [[["Hola","Hello"],[" mundo"," world"]]] this loop builds
                    // "Hola mundo".
                    val array = JSONArray(this.lastResponse).get(0) as JSONArray
                    val length = array.length()
                    for (i in 0 until length) {
                        builder.append((array.get(i) as JSONArray).get(0).toString())
                    }
                    LanguageCodes.translatedText = builder.toString()
                } else if (this.lastResponse!!.contains("\"trans\"")) {
                    // A reply with no sentences key makes getJSONArray throw. The catch at the end
                    // then falls back to translateViaGoogle.
                    val json = JSONObject(this.lastResponse.toString())
                    LanguageCodes.translatedText = ""
                    if (json.getJSONArray("sentences") != null) {
                        val builder = StringBuilder(LanguageCodes.translatedText)
                        val length = json.getJSONArray("sentences").length()
                        for (i in 0 until length) {
                            // Sentence entries without a trans field add nothing.
                            if (json.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                builder.append(json.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                            }
                        }
                        LanguageCodes.translatedText = builder.toString()
                    }
                    if (json.has("dict")) {
                        // For a single-line translation T this yields T followed by two newlines.
                        // That leaves a blank line between the sentence text and the dictionary
                        // terms appended next.
                        LanguageCodes.translatedText = ("\n                            " + LanguageCodes.translatedText + "\n                            \n                            \n                            ").trimIndent()
                        val dictLength = json.getJSONArray("dict").length()
                        for (i in 0 until dictLength) {
                            if (json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                val builder = StringBuilder(LanguageCodes.translatedText)
                                val termsLength = json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length()
                                for (j in 0 until termsLength) {
                                    val term = json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j)
                                    // A term is appended, with a newline, only if its lowercase
                                    // form is not already somewhere in the text built so far. That
                                    // text includes the translation and earlier terms. The match
                                    // is by substring, so "cat" is skipped once "category" is
                                    // present.
                                    val current = builder.toString().lowercase(Locale.getDefault())
                                    val lowerTerm = term!!.lowercase(Locale.getDefault())
                                    if (!current.contains(lowerTerm)) {
                                        builder.append(term)
                                        builder.append("\n")
                                    }
                                }
                                LanguageCodes.translatedText = builder.toString()
                            }
                        }
                    }
                }
                // Parsing can succeed and still leave nothing, for example when no sentence has
                // trans and there is no dict. That case also moves on to translateViaGoogle.
                if (LanguageCodes.translatedText.length == 0) {
                    LanguageCodes.translatedText = this.translateViaGoogle(edited, from, to)
                }
            }
        } catch (e: Exception) {
            // Network, JSON and cast failures all land here. translateViaGoogle then runs the rest
            // of the chain.
            LanguageCodes.translatedText = this.translateViaGoogle(edited, from, to)
            e.printStackTrace()
        }
    }

    /**
     * Makes no request. It only stores the query, which b then returns.
     */
    constructor(query: String) {
        this.lastResponse = query
    }

    fun b(): String? {
        return this.lastResponse
    }

    companion object {
        @JvmStatic
        fun endpoint(url: String): String =
            System.getProperty("translator.endpoint")?.let { url.replaceFirst(Regex("^https://[^/]+"), it) } ?: url

        @JvmStatic
        fun translateViaMyMemory(text: String, from: String, to: String): String {
            try {
                val url = "https://mymemory.translated.net/api/get?q=$text" +
                        "&langpair=" + URLEncoder.encode(
                    LanguageMapper.toApiCode(from) + "|" + LanguageMapper.toApiCode(to), "UTF-8"
                )
                val response = FirebasePerfHttpClient.execute(DefaultHttpClient(), HttpGet(endpoint(url)))
                // Only a 200 reply is parsed. Any other status, or any exception, leaves "", which
                // is the chain's final empty result.
                if (response.statusLine.statusCode == 200) {
                    LanguageCodes.translatedText = JSONObject(
                        EntityUtils.toString(response.entity)
                    ).getJSONObject("responseData").getString("translatedText")
                } else {
                    LanguageCodes.translatedText = ""
                }
            } catch (e: Exception) {
                LanguageCodes.translatedText = ""
                e.printStackTrace()
            }
            return LanguageCodes.translatedText
        }
    }

    /**
     * Uses the same three-shape parsing as the constructor, but requests the plain client=gtx URL.
     * It both returns the text and stores it globally, and it hands off to translateViaDictionary
     * on an empty result or failure.
     */
    fun translateViaGoogle(text: String, from: String, to: String): String {
        LanguageCodes.translatedText = ""
        // Cleared first so a value left by an earlier call cannot pass the emptiness check at the
        // end.
        this.lastResponse = ""
        try {
            val client = DefaultHttpClient()
            val params = client.params
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            val url = "https://translate.googleapis.com/translate_a/single?client=gtx&" +
                    "sl=$from&tl=$to&q=$text"
            val httpRequest = HttpGet(endpoint(url))
            val response = FirebasePerfHttpClient.execute(client, httpRequest)
            val line = BufferedReader(
                InputStreamReader(
                    response.entity.content, StandardCharsets.UTF_8
                ), 8
            ).readLine()
            client.connectionManager.shutdown()
            this.lastResponse = line
            // Same 4-char threshold as the constructor. Here a short or null line moves on to the
            // dictionary endpoint.
            if (line != null && line.length > 4) {
                if (this.lastResponse!!.contains("[[[[[\"")) {
                    val builder = StringBuilder()
                    val array = JSONArray(this.lastResponse).get(0) as JSONArray
                    val length = array.length()
                    for (i in 0 until length) {
                        builder.append((array.get(i) as JSONArray).get(0).toString())
                    }
                    // Same trimIndent shape as in the constructor: single-line text X becomes X
                    // plus one newline.
                    LanguageCodes.translatedText = ("\n                        " + builder + "\n                        \n                        ").trimIndent()
                } else if (this.lastResponse!!.contains("[[[\"")) {
                    val builder = StringBuilder()
                    val array = JSONArray(this.lastResponse).get(0) as JSONArray
                    val length = array.length()
                    for (i in 0 until length) {
                        builder.append((array.get(i) as JSONArray).get(0).toString())
                    }
                    LanguageCodes.translatedText = builder.toString()
                } else if (this.lastResponse!!.contains("\"trans\"")) {
                    val json = JSONObject(this.lastResponse.toString())
                    LanguageCodes.translatedText = ""
                    if (json.getJSONArray("sentences") != null) {
                        val builder = StringBuilder(LanguageCodes.translatedText)
                        val length = json.getJSONArray("sentences").length()
                        for (i in 0 until length) {
                            if (json.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                builder.append(json.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                            }
                        }
                        LanguageCodes.translatedText = builder.toString()
                    }
                    if (json.has("dict")) {
                        // A single-line translation T becomes T followed by two newlines, ahead of
                        // the appended terms.
                        LanguageCodes.translatedText = ("\n                            " + LanguageCodes.translatedText + "\n                            \n                            \n                            ").trimIndent()
                        val dictLength = json.getJSONArray("dict").length()
                        for (i in 0 until dictLength) {
                            if (json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                val builder = StringBuilder(LanguageCodes.translatedText)
                                val termsLength = json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length()
                                for (j in 0 until termsLength) {
                                    val term = json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j)
                                    val current = builder.toString().lowercase(Locale.getDefault())
                                    val lowerTerm = term!!.lowercase(Locale.getDefault())
                                    if (!current.contains(lowerTerm)) {
                                        builder.append(term)
                                        builder.append("\n")
                                    }
                                }
                                LanguageCodes.translatedText = builder.toString()
                            }
                        }
                    }
                }
                // A non-empty result returns at once. Otherwise the code falls through to the next
                // stage.
                if (LanguageCodes.translatedText.length != 0) {
                    return LanguageCodes.translatedText
                }
                LanguageCodes.translatedText = this.translateViaDictionary(text, from, to)
            } else {
                LanguageCodes.translatedText = this.translateViaDictionary(text, from, to)
            }
        } catch (e: Exception) {
            LanguageCodes.translatedText = this.translateViaDictionary(text, from, to)
            e.printStackTrace()
        }
        return LanguageCodes.translatedText
    }

    /**
     * Expects only the JSON object shape with sentences and dict from the dict-chrome-ex endpoint.
     * A reply in another shape is handled in the catch block.
     */
    fun translateViaDictionary(text: String, from: String, to: String): String {
        LanguageCodes.translatedText = ""
        this.lastResponse = ""
        try {
            val client = DefaultHttpClient()
            val params = client.params
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            val url = "https://clients5.google.com/translate_a/t?client=dict-chrome-ex" +
                    "&sl=$from&tl=$to&ie=UTF-8&oe=UTF-8&q=$text"
            val httpRequest = HttpGet(endpoint(url))
            val response = FirebasePerfHttpClient.execute(client, httpRequest)
            val line = BufferedReader(
                InputStreamReader(
                    response.entity.content, StandardCharsets.UTF_8
                ), 8
            ).readLine()
            client.connectionManager.shutdown()
            this.lastResponse = line
            // Unlike the Google stages, any non-empty line is parsed here; there is no 4-char
            // threshold.
            if (line != null && line.length != 0) {
                // A reply that is not a JSON object throws here. lastResponse was already set just
                // above, so the catch can retry it as an array.
                val json = JSONObject(this.lastResponse.toString())
                LanguageCodes.translatedText = ""
                if (json.getJSONArray("sentences") != null) {
                    val builder = StringBuilder(LanguageCodes.translatedText)
                    val length = json.getJSONArray("sentences").length()
                    for (i in 0 until length) {
                        if (json.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                            builder.append(json.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                        }
                    }
                    LanguageCodes.translatedText = builder.toString()
                }
                if (json.has("dict")) {
                    // trimIndent leaves a single-line translation T as T plus two newlines before
                    // the dictionary terms.
                    LanguageCodes.translatedText = ("\n                        " + LanguageCodes.translatedText + "\n                        \n                        \n                        ").trimIndent()
                    val dictLength = json.getJSONArray("dict").length()
                    for (i in 0 until dictLength) {
                        if (json.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                            val builder = StringBuilder(LanguageCodes.translatedText)
                            val termsLength = json.getJSONArray("dict").getJSONObject(i)
                                .getJSONArray("terms").length()
                            for (j in 0 until termsLength) {
                                val term = json.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms").getString(j)
                                // Substring test on lowercase text, so a term already covered by
                                // the translation or by an earlier term is not repeated.
                                val current = builder.toString().lowercase(Locale.getDefault())
                                val lowerTerm = term!!.lowercase(Locale.getDefault())
                                if (!current.contains(lowerTerm)) {
                                    builder.append(term)
                                    builder.append("\n")
                                }
                            }
                            LanguageCodes.translatedText = builder.toString()
                        }
                    }
                }
                if (LanguageCodes.translatedText.length != 0) {
                    return LanguageCodes.translatedText
                }
                LanguageCodes.translatedText = translateViaMyMemory(text, from, to)
            } else {
                LanguageCodes.translatedText = translateViaMyMemory(text, from, to)
            }
        } catch (e2: Exception) {
            // lastResponse is still "" from the reset when the request itself failed. In that case
            // only MyMemory remains.
            val lastResponse = this.lastResponse
            if (lastResponse != null && lastResponse.length != 0) {
                // Some responses are a plain JSON array whose first entry is the translation
                try {
                    // Handles array replies. For example ["Hola","es"] yields "Hola".
                    val first = JSONArray(this.lastResponse).getString(0)
                    LanguageCodes.translatedText = first
                    if (first.length != 0) {
                        return LanguageCodes.translatedText
                    }
                    // An empty first entry still counts as no translation.
                    LanguageCodes.translatedText = translateViaMyMemory(text, from, to)
                } catch (e3: JSONException) {
                    // Neither an object nor an array: the last stage decides.
                    LanguageCodes.translatedText = translateViaMyMemory(text, from, to)
                    e3.printStackTrace()
                }
            } else {
                LanguageCodes.translatedText = translateViaMyMemory(text, from, to)
                e2.printStackTrace()
            }
        }
        return LanguageCodes.translatedText
    }
}
