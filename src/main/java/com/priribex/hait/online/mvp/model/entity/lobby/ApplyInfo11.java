/*
 * An empty class in the lobby entity package, with no fields or methods.
 */
package com.priribex.hait.online.mvp.model.entity.lobby;

public class ApplyInfo11 {
}
