package com.telvinor.android.data;

public final class R {
  private R() {
  }
}
