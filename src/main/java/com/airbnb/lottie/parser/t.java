/*
 * Reads one trim-path object from the current JsonReader position into a ShapeTrimPath. It
 * collects name, start, end, offset, mode and hidden flag in any key order and skips unknown keys;
 * the caller opens and closes the object.
 */
package com.airbnb.lottie.parser;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.io.IOException;

class t {
  private t() {
  }

  static ShapeTrimPath a(JsonReader reader, LottieComposition composition) throws IOException {
    boolean hidden = false;

    String name = null;
    ShapeTrimPath.Type type = null;
    AnimatableFloatValue start = null;
    AnimatableFloatValue end = null;
    AnimatableFloatValue offset = null;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "s":
          start = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case "e":
          end = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case "o":
          offset = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case "m":
          // The integer mode is mapped through ShapeTrimPath.Type.forId, not by position in the
          // enum.
          type = ShapeTrimPath.Type.forId(reader.nextInt());
          break;
        case "hd":
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    // Fields whose keys never appeared reach the constructor as null, and hidden as false.
    return new ShapeTrimPath(name, type, start, end, offset, hidden);
  }
}
