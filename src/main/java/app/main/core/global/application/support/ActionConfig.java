package app.main.core.global.application.support;

import app.config.AppConfig;

/** AppConfig under the name the application and the update receiver use: the same fields and actions. */
public class ActionConfig extends AppConfig {
}
