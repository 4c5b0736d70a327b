package com.zalnelia.plant.data.eventbus;

/**
 * The user signed out.
 */
public class ExitAccountEvent {
}
