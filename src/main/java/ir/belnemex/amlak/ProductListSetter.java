/*
 * Runnable that builds an ExchangeProductAdapter over the task's exchange resultList, mapping nine
 * row keys to nine views in matching order. It sets that adapter on the list, then attaches a
 * LoadMoreScrollListener that reads the same task.
 */
package ir.belnemex.amlak;

class ProductListSetter implements Runnable {

	final ExchangeProductsLoadTask task;

	ProductListSetter(ExchangeProductsLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// updating listview
		ExchangeProductAdapter adapter = new ExchangeProductAdapter(task.exchange,
				task.exchange, task.exchange.resultList, R.layout.clist_item,
				new String[] { "eid", "id", "adres1", "tarikh", "geymat", "zirbana", "khab", "sen",
						"parking" }, new int[] { R.id.eid, R.id.id, R.id.name, R.id.tarikh, R.id.geymat,
						R.id.zirbana, R.id.khab, R.id.sen, R.id.parking });

		task.exchange.setListAdapter(adapter);

		task.exchange.listView.setOnScrollListener(new LoadMoreScrollListener(this));

	}

}
