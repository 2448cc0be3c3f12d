/*
 * Adds no fields, so only the members it inherits from ParserData get mapped.
 */
package com.obrara.pickat.data.parser;

public class EmptyParserData extends ParserData {
}
