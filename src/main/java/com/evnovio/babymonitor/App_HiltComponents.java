/*
 * Declares the app's Hilt component hierarchy as abstract Dagger components, and Dagger builds
 * their concrete implementations at compile time. SingletonC is the root. Each child is attached
 * by a builder module that names it in subcomponents and binds its Builder to a Hilt builder type,
 * and that module sits in the parent's module list. The chains this yields are
 * Singleton→ActivityRetained→Activity→Fragment→ViewWithFragment, Activity→View,
 * ActivityRetained→ViewModel and Singleton→Service. A child can only be built from a live parent
 * instance, so it sees everything the parent provides, and each scope annotation caches bindings
 * once per instance of its component.
 */
package com.evnovio.babymonitor;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.evnovio.babymonitor.di.AppModule;
import com.evnovio.babymonitor.ui.babyinfo.BabyInfoFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.DetectionProcessFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.MemoriesFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.MemoryFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.NewMemoryFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.NewScheduleFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.ScheduleFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.journal.StatisticsFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.library.CourseFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.library.LibraryFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.media.LullabiesFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.media.LullabyFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.monitor.BabyConnectionFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.monitor.ParentConnectedFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.nightlight.NightLightEditorFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.nightlight.NightLightFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.nightlight.NightLightsFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.settings.SettingsBabyInfoFragment_GeneratedInjector;
import com.evnovio.babymonitor.ui.settings.SettingsFragment_GeneratedInjector;
import com.evnovio.babymonitor.viewmodels.BabyConnectionViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.BabyInfoViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.CoursesViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.JournalViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.LullabiesViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.MainViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.MixerSoundsViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.NightLightViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.ParentConnectedViewModel_HiltModules;
import com.evnovio.babymonitor.viewmodels.ScheduleViewModel_HiltModules;
import com.evnovio.babymonitor.workmanager.AlarmWorker_HiltModule;
import com.evnovio.babymonitor.workmanager.LibraryWorkManager_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing all components that are generated on the application.
 * Includes the {@link dagger.hilt.components.SingletonComponent}, and all other components
 * that are defined in Hilt.
 */
public final class App_HiltComponents {
  /**
   * The private constructor keeps this class a pure namespace, so only its nested component and
   * module types are used and it is never instantiated.
   */
  private App_HiltComponents() {
  }

  // Start of Application Component Tree
  @Component(
      modules = {
          ApplicationContextModule.class,
          AlarmWorker_HiltModule.class,
          AppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LibraryWorkManager_HiltModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Because this module is in SingletonC's module list, it makes ActivityRetainedC a direct child
   * of the root, and moving it to another list would give the component a different parent.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete Builder under Hilt's generic ActivityRetainedComponentBuilder type,
     * which SingletonC's retained-builder entry point returns to Hilt's retained component
     * manager; without this binding that lookup has nothing to provide.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          BabyConnectionViewModel_HiltModules.KeyModule.class,
          BabyInfoViewModel_HiltModules.KeyModule.class,
          CoursesViewModel_HiltModules.KeyModule.class,
          JournalViewModel_HiltModules.KeyModule.class,
          LullabiesViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MemoriesViewModel_HiltModules.KeyModule.class,
          MixerSoundsViewModel_HiltModules.KeyModule.class,
          NightLightViewModel_HiltModules.KeyModule.class,
          ParentConnectedViewModel_HiltModules.KeyModule.class,
          ScheduleViewModel_HiltModules.KeyModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, and outside code reaches it only through the generic type
    // bound in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Makes ServiceC a direct child of SingletonC, so services see singleton bindings but none from
   * the activity chain.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Binds ServiceC's Builder to the generic ServiceComponentBuilder, which Hilt's service
     * component manager obtains through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements AppService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, which is reached through the binding in
     * ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC, created once per activity. It injects MainActivity and
   * SplashActivity and is the parent of both FragmentC and ViewC, and its
   * DefaultViewModelFactories entry point lets activities get Hilt's ViewModel factory from it.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, which is reached through the binding in
    // ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed from ActivityRetainedC's module list, so each activity component hangs off a
   * retained component and sees that component's scoped bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Binds the Builder to the generic ActivityComponentBuilder, which ActivityComponentManager
     * fetches through ActivityRetainedC's ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed from ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather
   * than its child, so ViewModels cannot depend on activity-scoped bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Binds the Builder to the generic ViewModelComponentBuilder type that Hilt's ViewModel
     * factory asks for.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Subcomponent(
      modules = {
          BabyConnectionViewModel_HiltModules.BindsModule.class,
          BabyInfoViewModel_HiltModules.BindsModule.class,
          CoursesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JournalViewModel_HiltModules.BindsModule.class,
          LullabiesViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MemoriesViewModel_HiltModules.BindsModule.class,
          MixerSoundsViewModel_HiltModules.BindsModule.class,
          NightLightViewModel_HiltModules.BindsModule.class,
          ParentConnectedViewModel_HiltModules.BindsModule.class,
          ScheduleViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, which is reached through the binding in
    // ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Listed in ActivityC, so plain views receive activity-level bindings but nothing from any
   * fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds the Builder to the generic ViewComponentBuilder, which ViewComponentManager fetches
     * through ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, which is reached through the binding in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Listed in ActivityC's modules, so each FragmentC is created inside an existing activity
   * component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Binds the Builder to the generic FragmentComponentBuilder, which FragmentComponentManager
     * fetches through ActivityC's FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Created once per fragment. Dagger supplies the inject method of every listed
   * GeneratedInjector, so dropping a fragment's interface from this list leaves that fragment
   * uninjectable. The component also provides the fragment's default ViewModel factory and the
   * builder for views created inside the fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements BabyInfoFragment_GeneratedInjector,
      DetectionProcessFragment_GeneratedInjector,
      MemoriesFragment_GeneratedInjector,
      MemoryFragment_GeneratedInjector,
      NewMemoryFragment_GeneratedInjector,
      NewScheduleFragment_GeneratedInjector,
      ScheduleFragment_GeneratedInjector,
      StatisticsFragment_GeneratedInjector,
      CourseFragment_GeneratedInjector,
      LibraryFragment_GeneratedInjector,
      LullabiesFragment_GeneratedInjector,
      LullabyFragment_GeneratedInjector,
      BabyConnectionFragment_GeneratedInjector,
      ParentConnectedFragment_GeneratedInjector,
      NightLightEditorFragment_GeneratedInjector,
      NightLightFragment_GeneratedInjector,
      NightLightsFragment_GeneratedInjector,
      SettingsBabyInfoFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Dagger implements this builder, which is reached through the binding in
     * FragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Listed in FragmentC, so views created with a fragment see fragment, activity, retained and
   * singleton bindings.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binds the Builder to the generic type that ViewComponentManager fetches through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * A child of FragmentC; like ViewC, it lists no modules and declares no injectors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, which is reached through the binding in
     * ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
  // End of Application Component Tree
}
