package com.google.b;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson: the served Gson with m and n as its Double and Float adapters.
 */
public class j {
  private final Gson gson;

  public j() {
    ae doubles = new m(this);
    ae floats = new n(this);
    gson = new GsonBuilder()
        .registerTypeAdapter(Double.class, doubles)
        .registerTypeAdapter(double.class, doubles)
        .registerTypeAdapter(Float.class, floats)
        .registerTypeAdapter(float.class, floats)
        .create();
  }

  public <T> T a(String json, Class<T> classOfT) {
    return gson.fromJson(json, classOfT);
  }

  // JSON has no NaN or infinities.
  static void access$1600(j gson, double value) {
    if (Double.isNaN(value) || Double.isInfinite(value)) {
      throw new IllegalArgumentException(value
          + " is not a valid double value as per JSON specification.");
    }
  }
}
