package app.core;

import factories.ReceiverEntryPoints;
import components.GeneratedComponent;

/**
 * Exposes ReceiverEntryPoints.ReceiverEntry through one generated component type.
 */
public abstract class ReceiverComponentBase implements
 ReceiverEntryPoints.ReceiverEntry
, GeneratedComponent
 {

}
