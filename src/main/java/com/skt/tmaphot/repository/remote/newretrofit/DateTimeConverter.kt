/*
 * Lets Gson read and write Joda DateTime values as strings, and RestApiRetrofit registers it for
 * DateTime fields.
 */
package com.skt.tmaphot.repository.remote.newretrofit

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import timber.log.Timber
import java.lang.reflect.Type

class DateTimeConverter: JsonSerializer<DateTime> , JsonDeserializer<DateTime> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DateTime {
        // Joda's constructor parses ISO-8601 text here and throws on malformed text. A null
        // element gives the current time, because Joda reads a null instant as now.
        return DateTime(json?.asString)
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        Timber.i("=============> ${JsonPrimitive(src?.toString())}, ${src?.toString()}")
        // Writes DateTime's toString, which is its ISO-8601 form, so a parsed value serializes
        // back to the same kind of string.
        return JsonPrimitive(src?.toString())
    }
}
