package com.zalnelia.plant.data.eventbus;

/**
 * Asks the commodity screen to open its share panel.
 */
public class ShareEvent {
}
