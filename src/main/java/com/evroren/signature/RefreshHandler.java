/*
 * Rebuilds both saved-file lists of SavedFilesActivity when it handles message 0. It reloads the
 * signature and practice items. Where a result is null or empty, it shows the empty icon instead
 * of the list. It then creates fresh adapters bound to those item lists, bars and list views, sets
 * each adapter's delete button and dismisses the loading progress dialog. refreshDelayed removes
 * any pending message 0 before posting a new one, so repeated calls within the delay lead to a
 * single reload.
 */
package com.evroren.signature;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evroren.signature.adapter.SampleRecordAdapter;
import com.evroren.signature.adapter.SavedRecordAdapter;

import java.util.ArrayList;

final class RefreshHandler extends Handler {
	
	RefreshHandler (SavedFilesActivity activity){
		this.activity=activity;
	}
	
	final SavedFilesActivity activity;
	
	@Override
public final void handleMessage(Message message) {
	super.handleMessage(message);
	// Message 0 is the only code that does work; any other code is ignored.
	switch (message.what) {
		case 0:
			activity.signatureItems = SavedFilesActivity.loadSignatures(activity);
			activity.practiceItems = SavedFilesActivity.loadPracticeSignatures(activity);
			if(activity.signatureItems == null || activity.signatureItems.size()==0){
				activity.signatureIcon.setVisibility(View.VISIBLE);
				activity.signatureList.setVisibility(View.GONE);
				// An empty list replaces null, so the adapter and later size or remove calls
				// always get a list.
				activity.signatureItems = new ArrayList();
			}else{
				activity.signatureIcon.setVisibility(View.GONE);
				activity.signatureList.setVisibility(View.VISIBLE);
			}
		
			// The practice list follows the same empty-or-visible rule as the signature list
			// above.
			if(activity.practiceItems == null || activity.practiceItems.size()==0){
				activity.practiceIcon.setVisibility(View.VISIBLE);
				activity.practiceList.setVisibility(View.GONE);
				activity.practiceItems = new ArrayList();
			}else{
				activity.practiceIcon.setVisibility(View.GONE);
				activity.practiceList.setVisibility(View.VISIBLE);
			}
			//初始化适配器
			activity.signatureAdapter = new SavedRecordAdapter(activity,activity.signatureItems,activity.signatureBar,activity.signatureList);
			activity.signatureList.setAdapter(activity.signatureAdapter);
		
			activity.practiceAdapter = new SampleRecordAdapter(activity,activity.practiceItems,activity.practiceBar,activity.practiceList);
			activity.practiceList.setAdapter(activity.practiceAdapter);
		
			activity.signatureAdapter.setDeleteButton(activity.signatureCancelButton);
			activity.practiceAdapter.setDeleteButton(activity.practiceSelectAllButton);

			//关闭加载列表界面
			if (activity.progressDialog!=null)
				activity.progressDialog.dismiss();
			
			SavedFilesActivity.clearProgressDialog(activity);
	default:
				break;
		}
	}
	
	public final void refreshDelayed(long delayTime){
		this.removeMessages(0);
		this.sendMessageDelayed(this.obtainMessage(0),delayTime);
	}
}
