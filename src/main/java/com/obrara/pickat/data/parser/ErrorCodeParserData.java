/*
 * Adds nothing to ParserData; ErrorCodeParser uses it only to read the inherited error fields.
 */
package com.obrara.pickat.data.parser;

public class ErrorCodeParserData extends ParserData {
}
