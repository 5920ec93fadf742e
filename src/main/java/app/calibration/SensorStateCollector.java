/*
 * Shared stateless FlowCollector that casts each emitted value to ScanEvent and returns Unit; a
 * value of any other type fails the cast with ClassCastException.
 */
package app.calibration;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.component.ScanEvent;

public final class SensorStateCollector implements FlowCollector {
  public static final SensorStateCollector INSTANCE;

  static {
    INSTANCE = new SensorStateCollector();
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    ScanEvent event = (ScanEvent)value;
    return Unit.INSTANCE;
  }
}
