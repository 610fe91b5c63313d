package com.google.b.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson's JsonWriter.
 */
public class d {
  private final JsonWriter writer;

  public d(JsonWriter writer) {
    this.writer = writer;
  }

  public d f() throws IOException {
    writer.nullValue();
    return this;
  }

  public d a(Number value) throws IOException {
    writer.value(value);
    return this;
  }
}
