/*
 * Reads and writes JSON numbers as Double through Gson's stream API. read consumes one token,
 * giving null for a JSON null and the parsed double otherwise; write emits null for a null Number,
 * rejects NaN and infinite values, and writes any other Number unchanged.
 */
package com.google.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class DoubleAdapter extends TypeAdapter<Number> {
  final Gson gson;

  DoubleAdapter(Gson gson) {
    super();
    this.gson = gson;
  }

  @Override
  public Double read(JsonReader reader) throws IOException {
    // A JsonToken.NULL token gives null rather than a Double; reader.nextNull() runs before
    // returning.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    return Double.valueOf(reader.nextDouble());
  }

  @Override
  public void write(JsonWriter writer, Number value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    double doubleValue = value.doubleValue();
    // Only this double goes to Gson.checkValidFloatingPoint; the writer receives the original
    // Number.
    Gson.checkValidFloatingPoint(doubleValue);
    writer.value(value);
  }
}
