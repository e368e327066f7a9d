/*
 * Loads one JSON asset, chosen by the subclass through getJsonFileName, into jsonData when Session
 * reports demo mode. Subclasses then use the Gson helpers here to turn named members of jsonData
 * into model objects. Each accessor parses again, so callers get new objects on every call.
 */
package com.ixvivik.insidetesla.model.demoData

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixvivik.insidetesla.model.configuration.Session
import java.io.IOException

open class DemoData (var context: Context) {

    private val jsonPathPrefix = "static/demo-data/"
    val gson = Gson()
    /**
     * Must stay above init: initializers and init run in source order, so a jsonData initializer
     * placed after init would wipe the loaded data.
     */
    var jsonData = JsonObject()

    protected open fun getJsonFileName(): String {
        return ""
    }

    init {
        if(Session.getDemoMode()){
            loadJsonObject()
        }
    }

    fun loadJsonObject(){
        val json = try {
            val inputStream = context.assets.open("${jsonPathPrefix}${getJsonFileName()}")
            val bytes = ByteArray(inputStream.available())
            inputStream.read(bytes)
            inputStream.close()
            String(bytes, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
        val typeToken = object : TypeToken<JsonObject>() {}.type
        jsonData = gson.fromJson<JsonObject>(json, typeToken)
    }

    /**
     * Any failure, such as a missing key or a member that is not an array, yields an empty list.
     */
    open fun <T> toList(key:String,modelClass: Class<T>?): List<T> {
        return try {
            val jsonData = jsonData.getAsJsonArray(key).toString()
            gson.fromJson(jsonData,TypeToken.getParameterized(List::class.java,modelClass).type)
        }catch (e:Exception){
            listOf()
        }
    }

    /**
     * Values keep their JSON text, so a string value b maps to "b" with its quotes, and the number
     * 5 maps to 5.
     */
    fun toMap(json: JsonObject): Map<String, String> {
        val map = HashMap<String,String>()
        json.keySet().map {
            val value = json.get(it).toString()
            map[it] = value
        }
        return map
    }

}
