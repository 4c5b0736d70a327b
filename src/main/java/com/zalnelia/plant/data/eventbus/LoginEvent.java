package com.zalnelia.plant.data.eventbus;

/**
 * The user signed in.
 */
public class LoginEvent {
}
