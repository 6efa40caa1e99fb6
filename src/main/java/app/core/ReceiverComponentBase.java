package app.core;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component: exposes the view-model factories through one component type.
 */
public abstract class ReceiverComponentBase implements
 HiltViewModelFactory.ViewModelFactoriesEntryPoint
, GeneratedComponent
 {

}
