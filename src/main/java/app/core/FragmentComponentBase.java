package app.core;

import entrypoints.FragmentEntryPoint;
import managers.ActivityComponentManager;
import managers.FragmentComponentManager;
import components.GeneratedComponent;

/**
 * Joins the fragment entry point with the activity and fragment manager entries in one component
 * type.
 */
public abstract class FragmentComponentBase implements
 FragmentEntryPoint
, ActivityComponentManager.ActivityEntry
, FragmentComponentManager.FragmentEntry
, GeneratedComponent
 {

}
