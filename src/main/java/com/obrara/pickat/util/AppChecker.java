/*
 * Inspects running processes, tasks and services through ActivityManager to tell which app is in
 * the foreground and whether a given process or service is running. The fallback pass of
 * getForegroundApp leans on isRunningService, and getActivityForApp maps the process it returns to
 * the top activity of a matching task. A static flag, set through setBackgroundApp and read by two
 * getters, holds app-wide background state.
 */
package com.obrara.pickat.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;

import com.obrara.pickat.log.SmartLog;

import java.util.Iterator;
import java.util.List;

public class AppChecker
{
	/**
	 * Shared static state; isRiseForegroundApp and getBackgroundApp both return it unchanged.
	 */
	private static boolean backgroundApp = false;

	/**
	 * The first pass looks for this app's own process at foreground or visible importance. Failing
	 * that, it takes the first foreground process that runs no service and is not
	 * "com.obrara.pickat.gcm". Returns null if neither pass matches.
	 */
	public static RunningAppProcessInfo getForegroundApp(Context ctx)
	{
		RunningAppProcessInfo topApp = null;
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> list = am.getRunningAppProcesses();

		Iterator<RunningAppProcessInfo> iterator = list.iterator();
		
		SmartLog.getInstance().i("C2DMBroadcastReceiver", "Process count : " + list.size());
		
		while (iterator.hasNext())
		{
			RunningAppProcessInfo o = iterator.next();

			if((o.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && o.processName.equals(ctx.getPackageName())) ||
					(o.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE && o.processName.equals(ctx.getPackageName())))
			{	
				topApp = o;
				
				SmartLog.getInstance().i("C2DMBroadcastReceiver", "Process : " + o.processName);
				break;	
			}
			else if(o.processName.equals(ctx.getPackageName()))
			{
				SmartLog.getInstance().i("C2DMBroadcastReceiver", "Process status : " + o.importance);
			}
		}
		
		if(topApp == null)
		{
			// The first iterator is exhausted at this point, so a fresh one rescans the same list.
			iterator = list.iterator();	
			
			while (iterator.hasNext())
			{
				RunningAppProcessInfo o = iterator.next();
					
				// Each candidate triggers a full services query through isRunningService, so this
				// pass makes one ActivityManager call per foreground process it checks.
				if(o.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && !isRunningService(o.processName, ctx) && !o.processName.equalsIgnoreCase("com.obrara.pickat.gcm"))
				{	
					topApp = o;
					
					SmartLog.getInstance().i("C2DMBroadcastReceiver", "Process : " + o.processName);
					break;	
				}
			}
		}
		
		return topApp;
	}
	
	
	
	public static boolean isRunning(Context ctx, String packageName)
	{
		boolean isRunning = false;
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
		
		
	    Iterator<RunningAppProcessInfo> iterator = list.iterator();
	    
		while (iterator.hasNext())
		{
			RunningAppProcessInfo o = iterator.next();

			// Exact, case-sensitive match on the process name, which for an app's main process is
			// its package name.
			if(o.processName.equals(packageName))
			{	
				isRunning = true;
				break;	
			}
		}
		
		return isRunning;
	}	
	
	public static ComponentName getActivityForApp(Context ctx, RunningAppProcessInfo target)
	{
		ComponentName topActivity = null;

		if (target != null)
		{
			ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			// Up to 9999 tasks are fetched; the first whose base activity belongs to the target's
			// process name wins, and its top activity is returned. A null target or no match gives
			// null.
			List<RunningTaskInfo> tasks = am.getRunningTasks(9999);
			Iterator<RunningTaskInfo> iterator = tasks.iterator();

			while (iterator.hasNext())
			{
				RunningTaskInfo task = iterator.next();

				if (task.baseActivity.getPackageName().equals(target.processName))
				{
					topActivity = task.topActivity;
					break;
				}
			}
		}

		return topActivity;
	}

	public static boolean isRunningService(String processname, Context ctx)
	{
		boolean isRunning = false;

		// A null or empty name returns false without any query.
		if (processname != null && processname.length() != 0)
		{
			ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningServiceInfo> list = am.getRunningServices(9999);
			Iterator<RunningServiceInfo> itr = list.iterator();

			while (itr.hasNext())
			{
				RunningServiceInfo service = itr.next();

				// Matches the name of the process hosting the service exactly.
				if (service.process.equals(processname))
				{
					isRunning = true;
					break;
				}
			}
		}

		return isRunning;
	}

	/**
	 * 포그라운드 앱을 체크함 
	 * @param context
	 * @return
	 */
	public static boolean isForegroundApp(Context context)
	{
		boolean isForegroundApp = false;

		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
		
		for (Iterator<RunningAppProcessInfo> iterator = processes.iterator(); iterator.hasNext();)
		{
			RunningAppProcessInfo process = iterator.next();
			
			if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
			{
				SmartLog.getInstance().w("Foreground App", "isForegroundApp " + process.processName);
				
				// Only a foreground process named "skp.pickat", ignoring case, counts; each
				// foreground process name is logged until that one is found.
				if("skp.pickat".equalsIgnoreCase(process.processName))
				{
					isForegroundApp = true;
					break;
				}
			}
		}
		return isForegroundApp;
	}

	public static boolean isRiseForegroundApp()
	{
		return backgroundApp;
	}
	
	public static boolean getBackgroundApp()
	{
		return backgroundApp;
	}

	public static void setBackgroundApp(boolean backgroundApp)
	{
		AppChecker.backgroundApp = backgroundApp;
	}
}
