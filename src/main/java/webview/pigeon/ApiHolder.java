/*
 * Copies a Builder's api, manager and handler into final, typed fields.
 */
package webview.pigeon;

import setup.Builder;

public final class ApiHolder {
   public final SettingsData api;
   public final ManagerFactory manager;
   public final HandlerCallback handler;

   public ApiHolder(Builder builder) {
      // Each cast throws ClassCastException if the builder's field holds another type; a null
      // passes through unchanged.
      this.api = (SettingsData)builder.api;
      this.manager = (ManagerFactory)builder.manager;
      this.handler = (HandlerCallback)builder.handler;
   }
}
