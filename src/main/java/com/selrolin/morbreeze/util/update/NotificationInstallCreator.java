package com.selrolin.morbreeze.util.update;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * The install notifier handed to UpdateBuilder beside the check and download notifiers; it keeps
 * the library's default install behaviour.
 */
public class NotificationInstallCreator extends InstallNotifier {
}
