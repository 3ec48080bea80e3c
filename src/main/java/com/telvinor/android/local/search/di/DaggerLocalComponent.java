/*
 * Implements LocalComponent with no bindings or state of its own. factory returns a new Factory,
 * and create is a shortcut that returns a new component at once.
 */
package com.telvinor.android.local.search.di;

public final class DaggerLocalComponent implements LocalComponent {
  private final DaggerLocalComponent localComponent = this;

  private DaggerLocalComponent() {

  }

  public static LocalComponent.Factory factory() {
    return new Factory();
  }

  public static LocalComponent create() {
    return new Factory().create();
  }

  private static final class Factory implements LocalComponent.Factory {
    @Override
    public LocalComponent create() {
      return new DaggerLocalComponent();
    }
  }
}
