/*
 * Builds a ShapeStroke from one stroke object in an Android JsonReader stream. The loop reads
 * name/value pairs from the current position until the object has no more names, so the caller
 * must already have entered the object and must close it afterwards. Unknown keys are skipped.
 * Color, opacity and width go to AnimatableValueParser, while the dash array is parsed inline.
 * Each dash entry also marks the shared LottieComposition as having a dash pattern.
 */
package com.airbnb.lottie.parser;

import android.util.JsonReader;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class s {
  private s() {
  }

  static ShapeStroke a(JsonReader reader, LottieComposition composition) throws
      IOException {
    String name = null;
    AnimatableColorValue color = null;
    AnimatableFloatValue width = null;
    AnimatableIntegerValue opacity = null;
    boolean hidden = false;

    // When their keys are absent, cap, join and offset stay null and the miter limit stays 0; the
    // dash list starts empty, not null.
    ShapeStroke.LineCapType capType = null;
    ShapeStroke.LineJoinType joinType = null;
    float miterLimit = 0f;
    List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
    AnimatableFloatValue offset = null;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "c":
          color = AnimatableValueParser.parseColor(reader, composition);
          break;
        case "o":
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case "w":
          width = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case "lc":
          // The stored number is 1-based, so 1 selects the first enum constant and 2 the second;
          // the join type below uses the same mapping.
          capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case "lj":
          joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case "ml":
          miterLimit = (float) reader.nextDouble();
          break;
        case "hd":
          hidden = reader.nextBoolean();
          break;
        // Each element is an object with a name "n" and an animated value "v". Name "o" sets the
        // dash offset, while "d" and "g" entries are appended in array order, so that order is the
        // dash pattern; other names are read and dropped.
        case "d":
          reader.beginArray();
          while (reader.hasNext()) {
            reader.beginObject();
            String n = null;
            AnimatableFloatValue val = null;
            while (reader.hasNext()) {
              switch (reader.nextName()) {
                case "n":
                  n = reader.nextString();
                  break;
                case "v":
                  val = AnimatableValueParser.parseFloat(reader, composition);
                  break;
                default:
                  reader.skipValue();
              }
            }
            reader.endObject();

            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                composition.setHasDashPattern(true);
                lineDashPattern.add(val);
                break;
            }
          }
          reader.endArray();
          // If there is only 1 value then it is assumed to be equal parts on and off.
          if (lineDashPattern.size() == 1) {
            //noinspection ConstantConditions
            lineDashPattern.add(lineDashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }

    // Every value reaches the constructor only after the loop, so keys may appear in any order in
    // the JSON.
    return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType,
        joinType, miterLimit, hidden);
  }
}
