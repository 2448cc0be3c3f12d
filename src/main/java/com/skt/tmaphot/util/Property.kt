/*
 * Mutable pair of a name and an optional seek_value string.
 */
package com.skt.tmaphot.util

class Property(name: String, seek_value: String?) {
    var name: String = name
    var seek_value: String? = seek_value
}
