/*
 * Declares no members of its own, so it carries only what ParserData defines.
 */
package com.obrara.pickat.data;

import com.obrara.pickat.data.parser.ParserData;

public class DefaultData extends ParserData {
}
