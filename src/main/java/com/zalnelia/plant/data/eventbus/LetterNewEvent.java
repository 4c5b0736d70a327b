package com.zalnelia.plant.data.eventbus;

/**
 * A new letter was made.
 */
public class LetterNewEvent {
}
