package com.zalnelia.plant.data.eventbus;

/**
 * An order was submitted; screens leading to it close or refresh.
 */
public class OrderEndEvent {
}
