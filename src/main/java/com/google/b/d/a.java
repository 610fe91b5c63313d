package com.google.b.d;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Gson's JsonReader; an IOException comes out as Gson's JsonSyntaxException.
 */
public class a {
  private final JsonReader reader;

  public a(JsonReader reader) {
    this.reader = reader;
  }

  public c f() {
    try {
      return c.valueOf(reader.peek().name());
    } catch (IOException e) {
      throw new JsonSyntaxException(e);
    }
  }

  public void j() {
    try {
      reader.nextNull();
    } catch (IOException e) {
      throw new JsonSyntaxException(e);
    }
  }

  public double k() {
    try {
      return reader.nextDouble();
    } catch (IOException e) {
      throw new JsonSyntaxException(e);
    }
  }
}
