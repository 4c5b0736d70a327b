package com.zalnelia.plant.data.login;

/**
 * Answer of a follow or unfollow.
 */
public class FollowEntity {
}
