/*
 * Backs a list of checkbox rows: the constructor turns the first count names into rows and starts
 * every row unchecked. Check states live in a static map keyed by position, and each new adapter
 * replaces that map, so it clears the states of any earlier adapter. getView reuses recycled row
 * views through a ViewHolder and sets the check and text from the stored data each time. isChecked
 * reads the same static map, so it works only after an adapter has been constructed.
 */
package com.lanvilia.myconverter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CheckboxListAdapter extends BaseAdapter {
	private LayoutInflater inflater;  
	private String[] itemNames;
	private int count = 0;
	/**
	 * One map per row, each holding the row's name under the key "itemName", in position order.
	 */
	private ArrayList items;  
	public static HashMap selectedItems;  
	/**
	 * Keys are the Integer positions 0 to count-1 and values are Boolean; getView and isChecked
	 * unbox the value, so a position outside that range throws NullPointerException.
	 */
	public static HashMap checkStates;  

	/**
	 * itemNames needs at least count entries, or init throws ArrayIndexOutOfBoundsException.
	 */
	public CheckboxListAdapter(Context context,int count, String[] itemNames) {
		inflater =LayoutInflater.from(context);
		this.count=count; 
		this.itemNames= itemNames; 
		init();  
	}      

	private void init() 
	{     
		items=new ArrayList();     
		for(int i = 0;i <count; i++)
		{
			Map map=new HashMap();       
			map.put("itemName",itemNames[i]);        
			items.add(map);     
		}      
		checkStates=new HashMap();     
		selectedItems=new HashMap();     
		for(int i=0;i<count;i++) 
		{
			checkStates.put(i,false);//初始化每个item的选择状态为false       
		}   
	}    

	@Override 
	public int getCount(){
		return count;   
	}      
	 
	@Override  
	public Object getItem(int arg0) {
		return null;   
	}      
	 
	@Override  
	public long getItemId(int arg0) {
		return 0; 
	}      
	
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {  
		ViewHolder holder;  
		// A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
		// a row is first inflated.
		if(convertView==null){
			holder=new ViewHolder();           
			convertView=inflater.inflate(R.layout.list_item,null); 
			holder.text=(TextView)convertView.findViewById(R.id.info);          
			holder.check=(CheckBox)convertView.findViewById(R.id.check); 
			convertView.setTag(holder);    
		}else{
			holder=(ViewHolder)convertView.getTag();     
		}    
		holder.check.setChecked((Boolean)(checkStates.get(position)));//根据每一个check是否该项是true还是false来判断是否选中该项       
		holder.text.setText(((Map)items.get(position)).get("itemName").toString());//选择的item据顺序调用    
		return convertView; 
	}

	public static boolean isChecked(int position) {  
		return (Boolean)checkStates.get(position);
	}
}
